/*
 * Tests the single-chat screen, opened with a chat name and a from-notification flag. Chats are
 * seeded through the repository on a worker thread, and the list is awaited until its rows are
 * bound. Clicks on a row, the reply button and back are then checked through the clipboard, toasts
 * and the activities the shadow records.
 */
package com.dalbetix.the1app.whatsdelete;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dalbetix.the1app.R;
import com.dalbetix.the1app.whatsdelete.database.ChatRoom;
import com.dalbetix.the1app.whatsdelete.ui.ConversationActivity;
import com.dalbetix.the1app.whatsdelete.ui.WhatsDeletedActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** One chat's messages, copying, replying and going back. */
public class ConversationActivityTest extends DeletedTestBase {

    private ConversationActivity open(String name, boolean fromNotification) {
        // The name picks the chat; PARAM_FROM_NOTI true makes back open the chat list, while false
        // makes back only finish, as the two tests check.
        Intent intent = new Intent(app(), ConversationActivity.class)
                .putExtra("_user_name_", name).putExtra("PARAM_FROM_NOTI", fromNotification);
        return Robolectric.buildActivity(ConversationActivity.class, intent).setup().get();
    }

    private TextView message(RecyclerView list, int position, int id) {
        // The row must already be bound; a missing holder throws NullPointerException here.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void showsMessagesCopiesRepliesAndReturnsToTheList() {
        // With a package named com.whatsapp installed, reply starts a view intent instead of
        // warning.
        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        shadowOf(app().getPackageManager()).installPackage(whatsApp);
        // chat() gives the three messages timestamps 4_999_998, 4_999_999 and 5_000_000.
        ChatRoom room = chat("+15550100", 5_000_000L, "Hi", "Secret", "Bye");
        // The middle message, marked sent, is the one expected in deep red for both its text and
        // its time.
        room.getAllChats().get(1).setSent(true);
        seed(room);

        ConversationActivity activity = open("+15550100", true);
        assertEquals("+15550100", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
        RecyclerView list = activity.findViewById(R.id.mRecyclerView);
        // Waits on both the adapter count and the bound children, since rows load off the main
        // thread.
        waitFor(() -> list.getAdapter().getItemCount() == 3 && list.getChildCount() == 3);
        int red = ContextCompat.getColor(activity, R.color.deep_red);
        int plain = ContextCompat.getColor(activity, R.color.chat_msg_color);
        assertEquals("Hi", message(list, 0, R.id.tv_conversation).getText().toString());
        assertEquals(TimeFormatter.format(room.getAllChats().get(0).getTimestamp()),
                message(list, 0, R.id.tv_time).getText().toString());
        assertEquals(plain, message(list, 0, R.id.tv_conversation).getCurrentTextColor());
        assertEquals("Secret", message(list, 1, R.id.tv_conversation).getText().toString());
        assertEquals(red, message(list, 1, R.id.tv_conversation).getCurrentTextColor());
        assertEquals(red, message(list, 1, R.id.tv_time).getCurrentTextColor());

        // Clicking the third row's parent layout copies its text, the last message.
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.rl_parent).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Bye", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Message copied", ShadowToast.getTextOfLatestToast());
        // Runs the posts the click left, including ButterKnife's reopening of its click gate,
        // before the next click.
        idle();

        activity.findViewById(R.id.reply_btn).performClick();
        Intent reply = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, reply.getAction());
        // The chat name is appended as the phone parameter of the send address.
        assertEquals("https://api.whatsapp.com/send?phone=+15550100", reply.getDataString());

        activity.onBackPressed();
        assertOpens(WhatsDeletedActivity.class, shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void replyWithoutWhatsAppOnlyWarnsAndBackJustCloses() {
        // Here nothing named com.whatsapp is installed and the chat is not opened from a
        // notification.
        seed(chat("Alice", 1_000L, "Hi"));
        ConversationActivity activity = open("Alice", false);
        activity.findViewById(R.id.reply_btn).performClick();
        assertEquals("Please install whatsapp", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.onBackPressed();
        // Back starts nothing and only finishes the screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }
}
