package com.dalbetix.the1app.whatsdelete.repository;

import android.content.Context;
import android.os.Environment;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.dalbetix.the1app.whatsdelete.database.ChatRoom;
import com.dalbetix.the1app.whatsdelete.database.ChatRoomDB;

import f.a.c_2;
import f.a.p.b_2;

import java.util.List;

/**
 * Single shared access point to the chat Room database; obtain it only through getInstance.
 */
public class ChatRepository {

    private static ChatRepository instance;

    static {
        String databasePath = Environment.getExternalStorageDirectory() + "/whatsAppChats" + ".db";
    }

    private ChatRoomDB database;

    private f.a.p.a disposables = new f.a.p.a();

    private ChatRepository(Context mContext) {

        // The database name fixes the file that is opened; renaming it opens a different, empty
        // database.
        RoomDatabase.Builder<ChatRoomDB> builder = Room.databaseBuilder(mContext, ChatRoomDB.class, "whatsAppChats.db");

        builder.a(ChatRoomDB.MIGRATION_1_2);

        database = builder.build();
    }

    public void saveChat(ChatRoom chatRoom) {

        if (database.k()) {
            database.chatDao().insert(chatRoom);
        }
    }

    public List<ChatRoom> loadChats() {

        return database.chatDao().getAll();
    }

    public f.a.h_2<List<ChatRoom>> observeChats() {

        return f.a.h_2.a(this::loadChats);
    }

    public ChatRoom loadChat(String key) {

        return database.chatDao().getChat(key);
    }

    public f.a.h_2<ChatRoom> observeChat(String key) {

        return f.a.h_2.a(() -> loadChat(key));
    }

    /**
     * The first caller's context builds the instance; later contexts are ignored until close()
     * clears it.
     */
    public static ChatRepository getInstance(Context context) {

        if (instance == null) {
            instance = new ChatRepository(context);
        }

        return instance;
    }

    public String loadChatField(String query) {

        return database.chatDao().getChatField(query);
    }

    public void deleteChat(String whereClause) {

        database.chatDao().deleteChat(whereClause);
    }

    /**
     * All handlers passed below are empty, so callers get no completion or error signal.
     */
    public void deleteChatInBackground(String whereClause) {

        f.a.b_2.b(() -> deleteChat(whereClause))
                .b(f.a.t.a.a())
                .a(f.a.o.b.a.a())
                .a(new c_2() {
                    @Override
                    public void a(b_2 d) {
                        // no implementation is required
                    }

                    @Override
                    public void a() {
                        // no implementation is required
                    }

                    @Override
                    public void a(Throwable e) {
                    }
                });
    }

    public void saveChatInBackground(ChatRoom chatRoom) {

        f.a.b_2.b(() -> saveChat(chatRoom))
                .b(f.a.t.a.a())
                .a(f.a.t.a.a())
                .a(new c_2() {
                    @Override
                    public void a(b_2 d) {
                        // no implementation is required
                    }

                    @Override
                    public void a() {
                        // no implementation is required
                    }

                    @Override
                    public void a(Throwable e) {
                    }
                });
    }

    /**
     * instance is cleared first, so the next getInstance builds a new repository rather than
     * returning this closed one.
     */
    public void close() {

        instance = null;

        database.d();

        if (disposables != null && !disposables.i()) {
            disposables.f();
        }
    }

    public f.a.h_2<String> observeChatField(String query) {

        return f.a.h_2.a(() -> loadChatField(query));
    }

    /**
     * Note the order: this method takes value then key, while the DAO call takes key then value.
     */
    public void updateChatFieldInBackground(String fieldValue, String fieldKey) {

        f.a.b_2.b(() -> database.chatDao().updateChatField(fieldKey, fieldValue))
                .b(f.a.t.a.a())
                .a(f.a.t.a.a())
                .a(new c_2() {
                    @Override
                    public void a(b_2 d) {
                        // no implementation is required
                    }

                    @Override
                    public void a() {
                        // no implementation is required
                    }

                    @Override
                    public void a(Throwable e) {
                    }
                });
    }

    public void clearChatsInBackground() {

        f.a.b_2.b(() -> database.chatDao().deleteAll())
                .b(f.a.t.a.a())
                .a(f.a.o.b.a.a())
                .a(new c_2() {
                    @Override
                    public void a(b_2 d) {
                        // no implementation is required
                    }

                    @Override
                    public void a() {
                        // no implementation is required
                    }

                    @Override
                    public void a(Throwable e) {
                    }
                });
    }
}
