/*
 * Loads one named chat from the repository on an io thread and passes each emitted chat room's
 * message list to the view on the main thread. attachContext must run before loadMessages, because
 * the stored context is what the repository lookup receives.
 */
package com.dalbetix.the1app.whatsdelete.ui;

import android.content.Context;

import com.dalbetix.the1app.whatsdelete.database.ChatRoom;
import com.dalbetix.the1app.whatsdelete.repository.ChatRepository;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ChatPresenterImpl implements ChatPresenter {

    public final ChatView view;

    private Context context;

    /**
     * Holds only the latest subscription; each new load overwrites it in onSubscribe.
     */
    public Disposable disposable;

    public ChatPresenterImpl(ChatView view) {
        this.view = view;
    }

    @Override
    public void attachContext(Context context) {
        this.context = context;
    }

    @Override
    public void loadMessages(String name) {
        fetchMessages(this.context, name);
    }

    /**
     * The name is passed to the repository lookup unchanged.
     */
    private void fetchMessages(Context context, final String name) {
        ChatRepository.getInstance(context).observeChat(name)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ChatRoom>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(ChatRoom chatRoom) {
                        // Runs on the main thread for every emitted chat room, so one load may
                        // refresh the view more than once.
                        view.showMessages(chatRoom.getAllChats());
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
