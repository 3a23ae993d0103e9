/*
 * Builds WhatsDeletedActivity under Robolectric, with or without notification listener access in
 * secure settings, and checks what it starts and shows. With access, it starts both services and
 * lists the seeded chats newest first in the first tab's RecyclerView. It then opens a chat on tap
 * and deletes through the action mode and through the delete-all dialog. Without access, it starts
 * no service and shows a dialog that leads to the listener settings.
 */
package com.dalbetix.the1app.whatsdelete;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalbetix.the1app.R;
import com.dalbetix.the1app.view.FAQActivity;
import com.dalbetix.the1app.whatsdelete.service.MediaDetectorService;
import com.dalbetix.the1app.whatsdelete.service.WhatsAppChatService;
import com.dalbetix.the1app.whatsdelete.ui.ChatFragment;
import com.dalbetix.the1app.whatsdelete.ui.ConversationActivity;
import com.dalbetix.the1app.whatsdelete.ui.WhatsDeletedActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/** The deleted-messages screen, its chat list and its actions. */
public class WhatsDeletedActivityTest extends DeletedTestBase {

    private void grantAccess() {
        // Writes the service's flattened component name into enabled_notification_listeners, the
        // secure setting where Android records the listeners a user has allowed; without it the
        // screen takes the path of the second test.
        Settings.Secure.putString(app().getContentResolver(), "enabled_notification_listeners",
                new ComponentName(app(), WhatsAppChatService.class).flattenToString());
    }

    private RecyclerView chatList(WhatsDeletedActivity activity, int count) {
        // The list lives in the view of the first tab's fragment, so that fragment must already be
        // created when this runs.
        RecyclerView list = activity.tabsAdapter.getItem(0).getView().findViewById(R.id.mRecyclerView);
        // Requires both the adapter count and the laid-out children, because
        // findViewHolderForAdapterPosition in text needs rows that are bound and attached.
        waitFor(() -> list.getAdapter().getItemCount() == count && list.getChildCount() == count);
        return list;
    }

    private String text(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id))
                .getText().toString();
    }

    @Test
    public void listsChatsNewestFirstOpensDeletesAndHelps() {
        grantAccess();
        // Bob's time, 2_000_000, is later than Alice's 1_000_000, so Bob must come first although
        // he is seeded second.
        seed(chat("Alice", 1_000_000L, "Hi", "See you"), chat("Bob", 2_000_000L, "Lunch?"));
        WhatsDeletedActivity activity = Robolectric.buildActivity(WhatsDeletedActivity.class).setup().get();
        assertOpens(WhatsAppChatService.class, shadowOf(app()).getNextStartedService());
        assertOpens(MediaDetectorService.class, shadowOf(app()).getNextStartedService());

        RecyclerView list = chatList(activity, 2);
        assertEquals("Bob", text(list, 0, R.id.tvUserName));
        assertEquals("Lunch?", text(list, 0, R.id.tvLastMessage));
        assertEquals(TimeFormatter.format(2_000_000L), text(list, 0, R.id.tvMessageTime));
        // Alice's row shows the last text seeded for her, See you, not the first.
        assertEquals("See you", text(list, 1, R.id.tvLastMessage));

        tap(list, 1);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertOpens(ConversationActivity.class, opened);
        assertEquals("Alice", opened.getStringExtra("_user_name_"));

        longPress(list, 1);
        ChatFragment chats = (ChatFragment) activity.tabsAdapter.getItem(0);
        assertNotNull(chats.actionMode);
        // the other chat stays listed until the list is reloaded
        actionItem(activity, R.id.menu_delete).performClick();
        // The adapter drops Alice at once, while the repository deletion is awaited separately
        // below.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Bob", ((ChatRoomAdapter) list.getAdapter()).getChat(0).getName());
        waitFor(() -> onIo(() -> repo().loadChats()).size() == 1);
        // the screen reloads at once, maybe before the deletion is done: it is opened again
        activity = Robolectric.buildActivity(WhatsDeletedActivity.class).setup().get();
        assertEquals("Bob", text(chatList(activity, 1), 0, R.id.tvUserName));
        chats = (ChatFragment) activity.tabsAdapter.getItem(0);

        shadowOf(activity).clickMenuItem(R.id.menu_delete_all);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> onIo(() -> repo().loadChats()).isEmpty());
        assertEquals(View.VISIBLE, chats.getView().findViewById(R.id.parentEmpty).getVisibility());

        shadowOf(activity).clickMenuItem(R.id.menu_help);
        Intent help = shadowOf(activity).getNextStartedActivity();
        assertOpens(FAQActivity.class, help);
        // Help must open on tab 0 of the FAQ; the default of -1 makes a missing extra fail.
        assertEquals(0, help.getIntExtra("tab_position", -1));
    }

    @Test
    public void withoutNotificationAccessAsksForItAndStartsNothing() {
        WhatsDeletedActivity activity = Robolectric.buildActivity(WhatsDeletedActivity.class).setup().get();
        assertNull(shadowOf(app()).getNextStartedService());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // tvAllow belongs to the dialog's own layout, and its click must open the system screen
        // for notification listener access.
        dialog.findViewById(R.id.tvAllow).performClick();
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS",
                shadowOf(activity).getNextStartedActivity().getAction());
    }
}
