/*
 * Room maps each field to a column of the chats table through the getters and setters. allChats
 * passes through ChatRoomDB's converters, and dp is stored as a BLOB.
 */
package com.dalbetix.the1app.whatsdelete.database;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.List;

/**
 * One chat, keyed by its cleaned notification title: the last message, its time, the sender's
 * avatar as PNG bytes and all stored messages (a JSON column, see ChatRoomDB).
 */
@Entity(tableName = "chats")
public class ChatRoom {

    /**
     * The name starts non-null so the NonNull key holds before setName is called.
     */
    @PrimaryKey
    @NonNull
    private String name = "";

    private String lastMessage;

    private long time;

    private byte[] dp;

    /**
     * Written through fromMessages and read back through toMessages, so a null list comes back
     * null.
     */
    private List<ChatMessage> allChats;

    @NonNull
    public String getName() {
        return name;
    }

    public void setName(@NonNull String name) {
        this.name = name;
    }

    public String getLastMessage() {
        return lastMessage;
    }

    public void setLastMessage(String lastMessage) {
        this.lastMessage = lastMessage;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public byte[] getDp() {
        return dp;
    }

    public void setDp(byte[] dp) {
        this.dp = dp;
    }

    public List<ChatMessage> getAllChats() {
        return allChats;
    }

    public void setAllChats(List<ChatMessage> allChats) {
        this.allChats = allChats;
    }
}
