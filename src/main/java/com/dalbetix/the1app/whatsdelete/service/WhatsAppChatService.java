/*
 * Listens to posted notifications and, for the two messenger packages named in the check, records
 * each incoming message into a per-chat history through ChatRepository. The title is cut down to a
 * chat name, the app's own status and backup notices are filtered out, and an avatar is taken from
 * the notification. A normal message is appended to that chat's stored list unless it equals the
 * stored last message, or starts a new chat when reading the chat fails. A "This message was
 * deleted" notice instead flags the chat's most recent stored message and may raise an alert.
 * Repository work is scheduled on RxJava's single scheduler thread.
 */
package com.dalbetix.the1app.whatsdelete.service;

import android.app.Notification;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.util.Log;

import com.google.gson.Gson;
import com.dalbetix.the1app.R;
import com.dalbetix.the1app.whatsdelete.TimeFormatter;
import com.dalbetix.the1app.whatsdelete.database.ChatMessage;
import com.dalbetix.the1app.whatsdelete.database.ChatRoom;
import com.dalbetix.the1app.whatsdelete.repository.ChatRepository;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WhatsAppChatService extends NotificationListenerService {
    /**
     * Set in onCreate; the null check in onNotificationPosted lets notifications through if one
     * arrives before that.
     */
    public LaunchCounter settings;
    /**
     * Holds the avatar of the most recently handled notification. The callbacks below read the copy
     * taken when their notification was posted, as another one may have replaced this field by
     * the time they run.
     */
    public Bitmap lastIcon;
    @Override
    public IBinder onBind(Intent intent) {
        return super.onBind(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        settings = new LaunchCounter(getApplicationContext());
    }

    @Override
    public void onListenerConnected() {
        super.onListenerConnected();
    }

    @Override
    public void onListenerDisconnected() {
        super.onListenerDisconnected();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY;
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        super.onNotificationPosted(sbn);
        // Any exception thrown while reading or filtering the notification is caught at the end
        // and only printed, so one bad notification does not stop later ones.
        try {
            super.onNotificationPosted(sbn);
            if (settings != null && !settings.isMonitoringEnabled()) {
                return;
            }
            // Group summary notifications are skipped, so only the individual notifications of a
            // group are recorded.
            if ((sbn.getNotification().flags & Notification.FLAG_GROUP_SUMMARY) != 0) {
                return;
            }
            if (sbn.getPackageName().equals("com.whatsapp") || sbn.getPackageName().equals("com.whatsapp.w4b")) {
                // Notification.extras exists from API 19, which this check guards.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    Bundle extras = sbn.getNotification().extras;
                    CharSequence[] messages = extras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES);
                    String messageBody = Arrays.toString(extras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES));
                    String title = extras.getString(Notification.EXTRA_TITLE);
                    // msg stays empty when there is no EXTRA_TEXT, so the equals calls below never
                    // see null.
                    String msg = "";
                    if(extras.getCharSequence(Notification.EXTRA_TEXT) != null){
                        msg = extras.getCharSequence(Notification.EXTRA_TEXT).toString();

                    }
                    // The avatar falls back in order: the notification's largeIcon, then the
                    // EXTRA_LARGE_ICON Bitmap or Icon (API 23 and up), then the bundled user_icon.
                    // An Icon that does not load as a bitmap also gives user_icon.
                    lastIcon = sbn.getNotification().largeIcon;
                    if(lastIcon == null){
                        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
                            Object icon = extras.get(Notification.EXTRA_LARGE_ICON);
                            if(icon instanceof Bitmap){
                                lastIcon = (Bitmap) icon;
                            }
                            else if(icon!=null){
                            Drawable drawable = ((Icon) icon).loadDrawable(getApplicationContext());
                            lastIcon = drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap()
                                    : BitmapFactory.decodeResource(getResources(), R.drawable.user_icon);
                            }
                            else{
                                lastIcon = BitmapFactory.decodeResource(getResources(), R.drawable.user_icon);
                            }
                        }
                        else{
                            lastIcon = BitmapFactory.decodeResource(getResources(), R.drawable.user_icon);
                        }
                    }
                    if(title != null && msg != null){
                        //Title will be in format
                        //Mom (Friend, Dad)
                        if (title.contains("(")) {
                            // Only the text before the first "(" is kept, and this test runs
                            // before the ":" one: "Team: Ann (2)" becomes "Team: Ann", while
                            // "Team: Ann" alone reaches the ":" branch and becomes "Team".
                            title = title.split("\\(")[0].trim();
                        }
                        //In case of group
                        //Family: Mom, Dad
                        else if (title.contains(":")) {
                            title = title.split(":")[0].trim();
                        }

                        // Notices from the app itself (backup progress, web session, connection
                        // checks) and a "You"/"You" title and text pair are dropped before
                        // anything is stored; the comparisons are exact, so other wording passes
                        // through as a message.
                        if (title.equals("WhatsApp") || title.equals("WhatsApp Web")
                            ||title.equals("Finished backup")
                         || title.equals("Backup in progress")
                         || title.equals("Backup paused")
                         || title.contains("Deleting")
                         || (msg.equals("Checking for new messages")) || msg.equals("WhatsApp Web is currently active") || msg.equals("Tap for more info") || msg.equals("Waiting for Wi-Fi")
                         || (msg.equalsIgnoreCase("You") && title.equalsIgnoreCase("You"))) return;
                        // Effectively final copies for the anonymous callbacks below, which run
                        // later on the scheduler thread.
                        String finalTitle = title;
                        String finalMsg = msg;
                        Bitmap icon = lastIcon;
                        // Each notification reads, changes and stores its chat on one shared
                        // thread, one after another, so a quick next message of the same chat
                        // reads what this one stored.
                        if(msg.equals("This message was deleted") ){
                            // observeChatField emits the chat's stored messages as a string that
                            // parseMessages reads with Gson into ChatMessage objects.
                            ChatRepository.getInstance(getApplicationContext()).observeChatField(finalTitle).subscribeOn(Schedulers.single()).subscribe(new Observer<String>() {
                                @Override
                                public void onSubscribe(Disposable disposable) {

                                }

                                @Override
                                public void onNext(String s) {
                                    Gson gson = new Gson();
                                    List<ChatMessage> ls = TimeFormatter.parseMessages(s,gson);
                                    // The last list element is the one flagged: with three stored
                                    // messages, index 2 gets setSent(true).
                                    ChatMessage chatMessage = ls.get(ls.size()-1);
                                    chatMessage.setSent(true);
                                    // The whole list is serialised again and written under the
                                    // same title, replacing the stored field.
                                    ChatRepository.getInstance(getApplicationContext()).updateChatField(gson.toJson(ls),finalTitle);
                                    // The alert depends only on this setting; the flag above is
                                    // written either way.
                                    if(settings.isDeleteNotificationEnabled()) {
                                        TimeFormatter.showNotification(getApplicationContext(), finalTitle + " "+getResources().getString(R.string.has_deleted_msg), getResources().getString(R.string.tap_to_view_msg), finalTitle);
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // On error the chat is left unchanged and the error is only
                                    // logged.
                                    Log.e("Error",e.toString());

                                }

                                @Override
                                public void onComplete() {

                                }
                            });
                        }
                        else {
                            ChatRepository.getInstance(getApplicationContext()).observeChat(finalTitle).subscribeOn(Schedulers.single()).subscribe(new Observer<ChatRoom>() {
                                @Override
                                public void onSubscribe(Disposable disposable) {

                                }

                                @Override
                                public void onNext(ChatRoom observedChat) {
                                    // A notification whose text equals the stored last message
                                    // adds nothing, so a reposted notification is not stored
                                    // twice; two identical messages in a row are likewise kept
                                    // once.
                                    if (!observedChat.getLastMessage().equals(finalMsg)) {
                                        // The stored history is copied into a new list, and a new
                                        // ChatRoom with the message appended is built and saved,
                                        // leaving observedChat itself unchanged.
                                        List<ChatMessage> allChats = new ArrayList<>();
                                        for (ChatMessage msgg :
                                                observedChat.getAllChats()) {
                                            allChats.add(msgg);
                                        }
                                        ChatMessage chatMessage = new ChatMessage();
                                        chatMessage.setText(finalMsg);
                                        // Incoming messages are stored with sent false; only the
                                        // deletion branch sets it to true.
                                        chatMessage.setSent(false);
                                        chatMessage.setTimestamp(System.currentTimeMillis());
                                        allChats.add(chatMessage);
                                        ChatRoom tempChat = new ChatRoom();
                                        tempChat.setName(finalTitle);
                                        tempChat.setAllChats(allChats);
                                        tempChat.setLastMessage(finalMsg);
                                        tempChat.setTime(System.currentTimeMillis());
                                        // Avatar bytes are set only when an icon was found;
                                        // otherwise setDp is not called on the new ChatRoom.
                                        if(icon!=null) {
                                            tempChat.setDp(encodePng(icon));
                                        }
                                        // The rebuilt ChatRoom carries the same name, so it is
                                        // saved as this chat with the full history plus the new
                                        // message.
                                        ChatRepository.getInstance(getApplicationContext()).saveChat(tempChat);
                                    }

                                }

                                @Override
                                public void onError(Throwable e) {
                                    // Any error from observeChat leads here, and the chat is saved
                                    // as new with this message as its only entry.
                                    // Observable.create runs its block on the subscribing thread,
                                    // here the one delivering onError.
                                    Observable.<Void>create(emitter -> {
                                        List<ChatMessage> allChats = new ArrayList<>();
                                        ChatMessage chatMessage = new ChatMessage();
                                        chatMessage.setText(finalMsg);
                                        chatMessage.setTimestamp(System.currentTimeMillis());
                                        chatMessage.setSent(false);
                                        allChats.add(chatMessage);
                                        ChatRoom tempChat = new ChatRoom();
                                        tempChat.setName(finalTitle);
                                        tempChat.setAllChats(allChats);
                                        tempChat.setLastMessage(finalMsg);
                                        tempChat.setTime(System.currentTimeMillis());
                                        if(icon!=null) {
                                            tempChat.setDp(encodePng(icon));
                                        }
                                        ChatRepository.getInstance(getApplicationContext()).saveChat(tempChat);
                                        // Completion is the only signal; the block emits no item.
                                        emitter.onComplete();
                                    }).subscribe(new Observer<Void>() {
                                        @Override
                                        public void onSubscribe(Disposable disposable) {

                                        }

                                        @Override
                                        public void onNext(Void v) {

                                        }

                                        @Override
                                        public void onError(Throwable e) {

                                        }

                                        @Override
                                        public void onComplete() {

                                        }
                                    });
                                }

                                @Override
                                public void onComplete() {

                                }
                            });
                        }
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {

        // Removal of a notification is only printed; stored messages are not touched.
        System.out.println("WhatsAppChatService.onNotificationRemoved"+sbn);
    }
    /**
     * Encodes a bitmap as PNG bytes for a chat's stored avatar; the quality argument has no effect
     * on the lossless PNG format. If compressing throws, the bundled user_icon is encoded and
     * returned instead.
     */
    public byte[] encodePng(Bitmap bmap) {
        byte[] png;
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            png = baos.toByteArray();
            return png;
        } catch (Exception e) {
            BitmapDrawable d = (BitmapDrawable) getResources().getDrawable(R.drawable.user_icon);
            Bitmap bmapp = d.getBitmap();
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bmapp.compress(Bitmap.CompressFormat.PNG, 100, baos);
            png = baos.toByteArray();
            return png;
        }
    }
}
