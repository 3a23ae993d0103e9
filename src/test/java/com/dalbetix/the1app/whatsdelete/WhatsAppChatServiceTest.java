/*
 * Feeds hand-built WhatsApp notifications straight into onNotificationPosted and checks what the
 * repository then holds for each chat, reading it through onIo and using waitFor to reach the
 * expected state before asserting. The chat key comes from the title with a count suffix or a
 * group sender dropped, so "Bob (2 messages)" files under Bob and "Family: Mom" under Family. A
 * later deletion notice flags the stored message and shows an alert that reopens the app on that
 * chat.
 */
package com.dalbetix.the1app.whatsdelete;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Icon;
import android.os.Parcelable;
import android.os.Process;
import android.service.notification.StatusBarNotification;

import com.dalbetix.the1app.SplashActivity;
import com.dalbetix.the1app.whatsdelete.database.ChatMessage;
import com.dalbetix.the1app.whatsdelete.database.ChatRoom;
import com.dalbetix.the1app.whatsdelete.service.WhatsAppChatService;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** WhatsAppChatService stores WhatsApp notifications per chat and flags deleted messages. */
public class WhatsAppChatServiceTest extends DeletedTestBase {

    private WhatsAppChatService service;

    @Before
    public void startService() {
        // A new service for each test, created but never connected as a listener; every
        // notification reaches it by a direct call to onNotificationPosted.
        service = Robolectric.buildService(WhatsAppChatService.class).create().get();
    }

    private void post(String pkg, String title, String text, int flags) {
        post(pkg, title, text, flags, null);
    }

    /** Hands a notification to the listener as Android does when WhatsApp posts one. */
    private void post(String pkg, String title, String text, int flags, Parcelable avatar) {
        Notification notification = new Notification.Builder(app(), "chats")
                .setContentTitle(title).setContentText(text).build();
        // Flags are OR-ed in, so a caller can mark a notification as a group summary, which the
        // service must skip.
        notification.flags |= flags;
        // A null avatar is still put under EXTRA_LARGE_ICON, so the key is present with no value,
        // as in most posts here.
        notification.extras.putParcelable(Notification.EXTRA_LARGE_ICON, avatar);
        service.onNotificationPosted(new StatusBarNotification(pkg, pkg, 1, null, 0, 0,
                notification, Process.myUserHandle(), null, System.currentTimeMillis()));
    }

    private ChatRoom stored(String chat) {
        return onIo(() -> repo().loadChat(chat));
    }

    private List<String> texts(String chat) {
        List<String> texts = new ArrayList<>();
        for (ChatMessage message : stored(chat).getAllChats()) {
            texts.add(message.getText());
        }
        return texts;
    }

    private void postAndWait(String pkg, String title, String text, String chat) {
        post(pkg, title, text, 0);
        // The condition requires the chat to exist with this text as its last message, so posts
        // reach the store one at a time; the null check guards the first of the two reads.
        waitFor(() -> stored(chat) != null && text.equals(stored(chat).getLastMessage()));
    }

    private List<Notification> notifications() {
        return shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications();
    }

    @Test
    public void storesEachChatAndFlagsTheDeletedMessage() {
        postAndWait("com.whatsapp", "Alice", "Hi", "Alice");
        postAndWait("com.whatsapp", "Alice", "How are you?", "Alice");
        postAndWait("com.whatsapp.w4b", "Bob (2 messages)", "Lunch?", "Bob");
        postAndWait("com.whatsapp.w4b", "Bob (2 messages)", "At one", "Bob");

        post("com.whatsapp", "Alice", "This message was deleted", 0);
        // The notice flags the second message instead of adding a third: isSent turns true on How
        // are you?, and the notice text itself is never stored, as the texts check below shows.
        waitFor(() -> stored("Alice").getAllChats().get(1).isSent() && notifications().size() == 1);

        ChatRoom alice = stored("Alice");
        assertEquals(Arrays.asList("Hi", "How are you?"), texts("Alice"));
        assertFalse(alice.getAllChats().get(0).isSent());
        // No avatar was posted for Alice, yet getDp is non-null, so some picture is stored for
        // every chat.
        assertNotNull(alice.getDp());
        assertEquals(Arrays.asList("Lunch?", "At one"), texts("Bob"));
        // Alice from com.whatsapp and Bob from com.whatsapp.w4b give two chats, so the w4b package
        // counts as WhatsApp too.
        assertEquals(2, onIo(() -> repo().loadChats()).size());

        Notification shown = notifications().get(0);
        assertEquals("Alice has deleted a message", shown.extras.getString(Notification.EXTRA_TITLE));
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertOpens(SplashActivity.class, tap);
        assertEquals("Alice", tap.getStringExtra("_user_name_"));
    }

    private int avatarWidth(String chat) {
        byte[] png = stored(chat).getDp();
        // Decodes the stored avatar bytes back into a bitmap, so its width shows which posted
        // image was kept.
        return BitmapFactory.decodeByteArray(png, 0, png.length).getWidth();
    }

    @Test
    public void quickMessagesKeepEveryTextAndTheirOwnChatsAvatar() {
        // WhatsApp gives the avatar as a Bitmap or as an Icon
        Bitmap alice = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        post("com.whatsapp", "Alice", "One", 0, alice);
        post("com.whatsapp", "Alice", "Two", 0, alice);
        post("com.whatsapp", "Bob", "Hey", 0, Icon.createWithBitmap(Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888)));
        // The three posts are not awaited one by one and reach the store close together; neither
        // of Alice's texts may be lost, and each chat must keep its own avatar.
        waitFor(() -> stored("Bob") != null && stored("Alice") != null && "Two".equals(stored("Alice").getLastMessage()));

        assertEquals(Arrays.asList("One", "Two"), texts("Alice"));
        assertEquals(10, avatarWidth("Alice"));
        assertEquals(20, avatarWidth("Bob"));
    }

    @Test
    public void skipsSystemNotificationsSummariesOtherAppsAndRepeats() {
        // None of these five may be stored: WhatsApp's Web, backup and checking notices, another
        // app's package, and a group summary.
        post("com.whatsapp", "WhatsApp Web", "WhatsApp Web is currently active", 0);
        post("com.whatsapp", "Backup in progress", "50%", 0);
        post("com.whatsapp", "Carol", "Checking for new messages", 0);
        post("org.telegram.messenger", "Dave", "Hello", 0);
        post("com.whatsapp", "Family: Mom", "Dinner?", Notification.FLAG_GROUP_SUMMARY);

        postAndWait("com.whatsapp", "Family: Mom", "Dinner at 8", "Family");
        // The same title and text again, posted without waiting, must not add a second Dinner at
        // 8.
        post("com.whatsapp", "Family: Mom", "Dinner at 8", 0);
        postAndWait("com.whatsapp", "Family: Dad", "OK", "Family");

        assertEquals(Arrays.asList("Dinner at 8", "OK"), texts("Family"));
        assertEquals(1, onIo(() -> repo().loadChats()).size());
    }

    @Test
    public void deletionInAnUnknownChatIsOnlyLogged() {
        post("com.whatsapp", "Erin", "This message was deleted", 0);
        // The test waits for an entry under the log tag Error, the only trace a deletion in an
        // unknown chat leaves.
        waitFor(() -> !ShadowLog.getLogsForTag("Error").isEmpty());
        assertTrue(notifications().isEmpty());
        assertTrue(onIo(() -> repo().loadChats()).isEmpty());
    }
}
