/*
 * Gson reads and writes this class by field name. Renaming text, sent or timestamp changes the
 * stored JSON and leaves those values at their defaults in older rows.
 */
package com.dalbetix.the1app.whatsdelete.database;

/**
 * One message of a chat, stored as part of the chat's JSON message list. WhatsAppChatService sets
 * sent to true on the message that WhatsApp reports as deleted.
 */
public class ChatMessage {

    private String text;

    private boolean sent;

    private long timestamp;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isSent() {
        return sent;
    }

    public void setSent(boolean sent) {
        this.sent = sent;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
