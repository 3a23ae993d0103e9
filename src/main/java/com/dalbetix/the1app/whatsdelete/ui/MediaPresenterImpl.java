/*
 * Loads lists of media summaries on an io thread and delivers each list to a callback on the main
 * thread. attachContext stores the context and immediately starts a full load. loadByType runs the
 * same pipeline with a loader chosen by media type, reading the shared media path. Every
 * subscription goes into one composite container, and clear cancels them all together.
 */
package com.dalbetix.the1app.whatsdelete.ui;

import android.annotation.SuppressLint;
import android.content.Context;

import com.dalbetix.the1app.whatsdelete.database.ChatRoomSummary;
import com.dalbetix.the1app.whatsdelete.TimeFormatter;
import com.dalbetix.the1app.whatsdelete.callback.MediaListCallback;
import com.dalbetix.the1app.whatsdelete.callback.MediaPresenter;
import com.dalbetix.the1app.whatsdelete.callback.MediaType;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class MediaPresenterImpl implements MediaPresenter {

    /**
     * All four type branches and the full load report through this callback's onMediaLoaded.
     */
    public final MediaListCallback view;

    /**
     * Collects every load's subscription so clear can cancel them together. Once disposed, an
     * RxJava composite disposes anything added afterwards, so a load started after clear is
     * cancelled as it subscribes and delivers nothing.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Set by attachContext. Only the full load passes it to its loader; the per-type loaders use
     * the media path alone.
     */
    private Context context;

    public MediaPresenterImpl(MediaListCallback view) {
        this.view = view;
    }

    @Override
    public void clear() {
        // The null and disposed checks make repeated calls harmless, so a second clear does
        // nothing.
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
    }

    @Override
    public void attachContext(Context context) {
        this.context = context;
        // Attaching is also what triggers the first full listing, and each further attachContext
        // call starts another full load.
        loadAll();
    }

    @SuppressLint("CheckResult")
    @Override
    public void loadAll() {
        // The blocking scan runs inside the emitter on an io thread, emitting exactly one list and
        // then completing.
        Observable.create(new ObservableOnSubscribe<List<ChatRoomSummary>>() {
            @Override
            public void subscribe(ObservableEmitter<List<ChatRoomSummary>> e) throws Exception {
                // If the loader throws, RxJava routes the exception to onError, which does nothing
                // with it, so the callback is never called for that load.
                e.onNext(TimeFormatter.loadAllMedia(context,  TimeFormatter.mediaPath));
                e.onComplete();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<ChatRoomSummary>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering here lets clear cancel this load before its result reaches
                        // the view.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(List<ChatRoomSummary> mediaFiles) {
                        // observeOn places this on the main thread, so the callback may update
                        // views directly.
                        view.onMediaLoaded(mediaFiles);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    @Override
    public void loadByType(MediaType mediaType) {

        // Each recognised type picks its own loader and shares the rest of the pipeline. A type
        // that matches none of the four branches, including null, starts no load and leaves the
        // view unchanged.
        if (mediaType == MediaType.TYPE_IMAGE) {
            // Earlier loads are not cancelled when a new type is requested. Results reach the
            // callback in completion order, so a slower earlier load can replace a newer list.
            Observable.create(new ObservableOnSubscribe<List<ChatRoomSummary>>() {
                @Override
                public void subscribe(ObservableEmitter<List<ChatRoomSummary>> e) throws Exception {
                    // Unlike the full load, the per-type loaders receive only the media path, not
                    // the context.
                    e.onNext(TimeFormatter.loadImages(TimeFormatter.mediaPath));
                    e.onComplete();
                }
            })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<List<ChatRoomSummary>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // As in the full load, adding the subscription here ties this request
                            // to clear.
                            disposables.add(d);
                        }

                        @Override
                        public void onNext(List<ChatRoomSummary> mediaFiles) {
                            view.onMediaLoaded(mediaFiles);
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } else if (mediaType == MediaType.TYPE_VIDEO) {
            Observable.create(new ObservableOnSubscribe<List<ChatRoomSummary>>() {
                @Override
                public void subscribe(ObservableEmitter<List<ChatRoomSummary>> e) throws Exception {
                    e.onNext(TimeFormatter.loadVideos(TimeFormatter.mediaPath));
                    e.onComplete();
                }
            })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<List<ChatRoomSummary>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposables.add(d);
                        }

                        @Override
                        public void onNext(List<ChatRoomSummary> mediaFiles) {
                            // The callback cannot tell which type produced the list; it shows
                            // whatever arrives last.
                            view.onMediaLoaded(mediaFiles);
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } else if (mediaType == MediaType.TYPE_VOICE) {
            Observable.create(new ObservableOnSubscribe<List<ChatRoomSummary>>() {
                @Override
                public void subscribe(ObservableEmitter<List<ChatRoomSummary>> e) throws Exception {
                    e.onNext(TimeFormatter.loadVoices(TimeFormatter.mediaPath));
                    e.onComplete();
                }
            })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<List<ChatRoomSummary>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposables.add(d);
                        }

                        @Override
                        public void onNext(List<ChatRoomSummary> mediaFiles) {
                            view.onMediaLoaded(mediaFiles);
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } else if (mediaType == MediaType.TYPE_DOCS) {
            Observable.create(new ObservableOnSubscribe<List<ChatRoomSummary>>() {
                @Override
                public void subscribe(ObservableEmitter<List<ChatRoomSummary>> e) throws Exception {
                    // Document branch; the thread handling and error behaviour are the same as in
                    // the other three branches.
                    e.onNext(TimeFormatter.loadDocuments(TimeFormatter.mediaPath));
                    e.onComplete();
                }
            })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<List<ChatRoomSummary>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposables.add(d);
                        }

                        @Override
                        public void onNext(List<ChatRoomSummary> mediaFiles) {
                            view.onMediaLoaded(mediaFiles);
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }

    }
}
