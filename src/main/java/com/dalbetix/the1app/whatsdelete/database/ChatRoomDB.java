/*
 * Room builds the chats database at version 2 from this abstract class. A version-1 database opens
 * only with MIGRATION_1_2 given to the Room builder. The two static converters turn a message list
 * into JSON and back.
 */
package com.dalbetix.the1app.whatsdelete.database;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverter;
import androidx.room.TypeConverters;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.dalbetix.the1app.whatsdelete.TimeFormatter;
import com.google.gson.Gson;

import java.util.List;

/**
 * The chat database. A chat's messages are kept as one JSON text column, which
 * WhatsAppChatService reads and rewrites through getChatField and updateChatField.
 */
@Database(entities = {ChatRoom.class}, version = 2, exportSchema = false)
@TypeConverters(ChatRoomDB.class)
public abstract class ChatRoomDB extends RoomDatabase {

    /**
     * Version 2 added the avatar column.
     */
    public static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // The new column is nullable, so chats stored before it read back with a null dp.
            database.execSQL("ALTER TABLE chats ADD COLUMN dp BLOB");
        }
    };

    public abstract ChatDao chatDao();

    @TypeConverter
    public static String fromMessages(List<ChatMessage> messages) {
        // A null list becomes the text "null", which toMessages turns back into null.
        return new Gson().toJson(messages);
    }

    @TypeConverter
    public static List<ChatMessage> toMessages(String json) {
        return TimeFormatter.parseMessages(json, new Gson());
    }
}
