/*
 * Process-wide singleton wrapping a Room database of ChatRoom rows. getInstance builds it lazily
 * from the first Context passed, and close clears it so the next getInstance builds a fresh one.
 * The plain methods run DAO calls on the caller's thread. The observe methods wrap those same
 * calls in Observable.fromCallable, so each query waits until subscription and runs on whatever
 * scheduler the subscriber picks. The InBackground methods run a DAO call through Completable on
 * the io scheduler, and their observers take no action on completion or error.
 */
package com.dalbetix.the1app.whatsdelete.repository;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.dalbetix.the1app.whatsdelete.database.ChatRoom;
import com.dalbetix.the1app.whatsdelete.database.ChatRoomDB;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ChatRepository {

    /**
     * Null until the first getInstance call, and null again after close.
     */
    private static ChatRepository instance;

    private ChatRoomDB database;

    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Registers the 1-to-2 migration so Room can upgrade an existing version-1 file instead of
     * failing to open it.
     */
    private ChatRepository(Context mContext) {

        RoomDatabase.Builder<ChatRoomDB> builder = Room.databaseBuilder(mContext, ChatRoomDB.class, "whatsAppChats.db");

        builder.addMigrations(ChatRoomDB.MIGRATION_1_2);

        database = builder.build();
    }

    public void saveChat(ChatRoom chatRoom) {

        // The insert runs only while isOpen reports true; otherwise the method returns with
        // nothing written.
        if (database.isOpen()) {
            database.chatDao().insert(chatRoom);
        }
    }

    public List<ChatRoom> loadChats() {

        return database.chatDao().getAll();
    }

    public Observable<List<ChatRoom>> observeChats() {

        // The query runs at subscription time, not here. Room rejects queries on the main thread
        // unless allowed, and this builder does not allow them, so subscribe on a background
        // scheduler.
        return Observable.fromCallable(this::loadChats);
    }

    public ChatRoom loadChat(String key) {

        return database.chatDao().getChat(key);
    }

    public Observable<ChatRoom> observeChat(String key) {

        // The key is captured now, but getChat runs only when the Observable is subscribed.
        return Observable.fromCallable(() -> loadChat(key));
    }

    /**
     * The first caller's context builds the database, and contexts passed later are ignored until
     * close resets instance.
     */
    public static ChatRepository getInstance(Context context) {

        if (instance == null) {
            instance = new ChatRepository(context);
        }

        return instance;
    }

    public String loadChatField(String name) {

        return database.chatDao().getChatField(name);
    }

    public void deleteChat(String name) {

        database.chatDao().deleteChat(name);
    }

    public void deleteChatInBackground(String name) {

        // The delete runs on io, and completion is delivered on the main thread, where the
        // observer does nothing with it.
        Completable.fromAction(() -> deleteChat(name))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // no implementation is required
                    }

                    @Override
                    public void onComplete() {
                        // no implementation is required
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    public void saveChatInBackground(ChatRoom chatRoom) {

        // Both subscribeOn and observeOn use io, so the insert and its empty callbacks all stay
        // off the main thread.
        Completable.fromAction(() -> saveChat(chatRoom))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // no implementation is required
                    }

                    @Override
                    public void onComplete() {
                        // no implementation is required
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    /**
     * Clearing instance first makes the next getInstance build a new database, because this one is
     * closed below and must not be used through any reference still held.
     */
    public void close() {

        instance = null;

        database.close();

        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
    }

    public Observable<String> observeChatField(String name) {

        return Observable.fromCallable(() -> loadChatField(name));
    }

    /**
     * Note the order: these methods take value then key, while the DAO call takes key then value.
     */
    public void updateChatField(String fieldValue, String fieldKey) {

        database.chatDao().updateChatField(fieldKey, fieldValue);
    }

    public void updateChatFieldInBackground(String fieldValue, String fieldKey) {

        // Calls the DAO directly instead of going through updateChatField, keeping the same
        // key-then-value order.
        Completable.fromAction(() -> database.chatDao().updateChatField(fieldKey, fieldValue))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // no implementation is required
                    }

                    @Override
                    public void onComplete() {
                        // no implementation is required
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    public void clearChatsInBackground() {

        // deleteAll removes every row; completion is observed on the main thread and ignored.
        Completable.fromAction(() -> database.chatDao().deleteAll())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // no implementation is required
                    }

                    @Override
                    public void onComplete() {
                        // no implementation is required
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }
}
