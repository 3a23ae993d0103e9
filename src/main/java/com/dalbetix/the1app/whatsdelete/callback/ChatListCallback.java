/*
 * Callback contract that receives a list of ChatRoom entries once loaded.
 */
package com.dalbetix.the1app.whatsdelete.callback;

import com.dalbetix.the1app.whatsdelete.database.ChatRoom;

import java.util.List;

public interface ChatListCallback {

    void onChatsLoaded(List<ChatRoom> chats);

}
