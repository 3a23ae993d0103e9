/*
 * Immutable holder whose four values are fixed by the constructor; no setter changes them, so a
 * changed file needs a new instance.
 */
package com.dalbetix.the1app.whatsdelete.database;

/**
 * One recovered media file as the media tab lists it. name and key are both the file name (the
 * fragment selects by name, the adapter highlights by key); filePath and lastMessage both hold the
 * file's path.
 */
public class ChatRoomSummary {

    private final String name;

    private final String key;

    private final String filePath;

    private final String lastMessage;

    /**
     * TimeFormatter.loadMedia passes the file name twice and then the path twice, e.g. ("a.jpg",
     * "a.jpg", "/x/a.jpg", "/x/a.jpg").
     */
    public ChatRoomSummary(String name, String key, String filePath, String lastMessage) {
        this.name = name;
        this.key = key;
        this.filePath = filePath;
        this.lastMessage = lastMessage;
    }

    public String getName() {
        return name;
    }

    public String getKey() {
        return key;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getLastMessage() {
        return lastMessage;
    }
}
