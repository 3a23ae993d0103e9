/*
 * Room generates the calls. Every query works on the chats table by name and returns null, or does
 * nothing, when no row matches.
 */
package com.dalbetix.the1app.whatsdelete.database;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

/**
 * The chat queries ChatRepository runs. A chat is found by its name; saving a chat again replaces
 * the stored one.
 */
@Dao
public interface ChatDao {

    /**
     * A second insert with the same name overwrites every column of the stored chat, the avatar
     * included.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(ChatRoom chatRoom);

    /**
     * Oldest first; the chat list reverses it.
     */
    @Query("SELECT * FROM chats ORDER BY time ASC")
    List<ChatRoom> getAll();

    /**
     * Null when no chat has this name.
     */
    @Query("SELECT * FROM chats WHERE name = :name")
    ChatRoom getChat(String name);

    /**
     * The chat's message list as the stored JSON text.
     */
    @Query("SELECT allChats FROM chats WHERE name = :name")
    String getChatField(String name);

    @Query("DELETE FROM chats WHERE name = :name")
    void deleteChat(String name);

    /**
     * Writes the JSON text directly, without the type converter; if no row matches, nothing
     * changes.
     */
    @Query("UPDATE chats SET allChats = :value WHERE name = :name")
    void updateChatField(String name, String value);

    @Query("DELETE FROM chats")
    void deleteAll();
}
