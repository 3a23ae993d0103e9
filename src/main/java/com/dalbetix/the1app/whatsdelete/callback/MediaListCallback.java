/*
 * Callback contract that receives the loaded ChatRoomSummary list in one call.
 */
package com.dalbetix.the1app.whatsdelete.callback;

import com.dalbetix.the1app.whatsdelete.database.ChatRoomSummary;

import java.util.List;

public interface MediaListCallback {

    void onMediaLoaded(List<ChatRoomSummary> medias);

}
