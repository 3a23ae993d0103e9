/*
 * Receives the message list a chat presenter loads, for display.
 */
package com.dalbetix.the1app.whatsdelete.ui;

import com.dalbetix.the1app.whatsdelete.database.ChatMessage;

import java.util.List;

public interface ChatView {
    void showMessages(List<ChatMessage> messages);
}
