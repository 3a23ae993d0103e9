/*
 * Connects a chat list view to ChatRepository: attachContext stores the context and starts a
 * subscription that reads chats on an IO thread and hands each emitted list to the view on the
 * main thread. The subscription's Disposable is kept in a CompositeDisposable. clear closes the
 * repository and disposes that subscription, so attachContext is expected to come before clear,
 * which reuses the stored context.
 */
package com.dalbetix.the1app.whatsdelete;

import android.content.Context;
import android.util.Log;

import com.dalbetix.the1app.whatsdelete.callback.ChatListCallback;
import com.dalbetix.the1app.whatsdelete.callback.ChatListPresenter;
import com.dalbetix.the1app.whatsdelete.database.ChatRoom;
import com.dalbetix.the1app.whatsdelete.repository.ChatRepository;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ChatListPresenterImpl implements ChatListPresenter {


    public final ChatListCallback view;


    /**
     * Once clear has disposed this container, anything added later is disposed at once, so a
     * second attachContext after clear would deliver no updates.
     */
    public CompositeDisposable disposables = new CompositeDisposable();


    private Context context;

    public ChatListPresenterImpl(ChatListCallback view) {
        this.view = view;
    }

    private void loadChats() {
        ChatRepository.getInstance(context)
                .observeChats()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<ChatRoom>>() {
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged: the view is not told, and the stream ends here.
                        Log.e("OnError", "" + e);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(List<ChatRoom> chats) {
                        view.onChatsLoaded(chats);
                    }
                });
    }


    @Override
    public void attachContext(Context context) {
        this.context = context;
        loadChats();
       }

    @Override
    public void clear() {
         ChatRepository.getInstance(context).close();
         if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
    }
}
