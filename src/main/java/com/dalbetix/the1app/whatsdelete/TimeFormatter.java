/*
 * Static helpers whose only shared state is the fixed folder paths. They cover a date formatter, a
 * Gson reader for a chat's message list, a notification builder keyed by chat name, a bitmap
 * scaler for notification icons, and a folder lister that returns files as ChatRoomSummary rows.
 * Every type-specific loader goes through loadMedia and differs from the others only in its
 * extension filter.
 */
package com.dalbetix.the1app.whatsdelete;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Environment;

import androidx.core.app.NotificationCompat;

import com.dalbetix.the1app.R;
import com.dalbetix.the1app.SplashActivity;
import com.dalbetix.the1app.whatsdelete.database.ChatMessage;
import com.dalbetix.the1app.whatsdelete.database.ChatRoomSummary;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Time text, the deleted-message notification, and the folders and loaders of the deleted-media
 * feature. Folder paths end with a separator, because callers append file names to them.
 */
public class TimeFormatter {

    /**
     * The external storage root is read once, when the class loads, and every folder derived below
     * shares that value.
     */
    private static final String WHATSAPP_MEDIA =
            Environment.getExternalStorageDirectory() + "/WhatsApp/Media/";

    /** The WhatsApp media folders MediaDetectorService watches. */
    public static String imageSourceDir = WHATSAPP_MEDIA + "WhatsApp Images/";
    public static String videoSourceDir = WHATSAPP_MEDIA + "WhatsApp Video/";
    /** Watched with its subfolders, recovered under an .mp3 name: the voice notes tree. */
    public static String voiceNotesSourceDir = WHATSAPP_MEDIA + "WhatsApp Voice Notes/";
    public static String documentsSourceDir = WHATSAPP_MEDIA + "WhatsApp Documents/";
    /** WhatsApp keeps GIFs as .mp4 files, hence their video notification. */
    public static String gifSourceDir = WHATSAPP_MEDIA + "WhatsApp Animated Gifs/";
    public static String audioSourceDir = WHATSAPP_MEDIA + "WhatsApp Audio/";

    /** Everything the feature keeps: the backups taken on write and the recovered files. */
    public static String MEDIA_BACKUP_PATH =
            Environment.getExternalStorageDirectory() + "/The1App/DeletedMedia/";
    public static String deletedMediaDir = MEDIA_BACKUP_PATH + ".backup/";
    public static String recoveredMediaDir = MEDIA_BACKUP_PATH + "Recovered/";
    /** The folder the media tab lists. */
    public static String mediaPath = recoveredMediaDir;

    public static String format(long time) {
        // hh is a 12-hour clock, so 13:05 on 5 March prints as "05 Mar, 01:05 PM", with the month
        // name and AM/PM marker of the default locale, in the default time zone. A new
        // SimpleDateFormat per call means no instance of that non-thread-safe class is shared.
        return new SimpleDateFormat("dd MMM, hh:mm a", Locale.getDefault()).format(new Date(time));
    }

    /**
     * The anonymous TypeToken keeps the generic type, so Gson builds ChatMessage objects rather
     * than maps; a null json gives null.
     */
    public static List<ChatMessage> parseMessages(String json, Gson gson) {
        return gson.fromJson(json, new TypeToken<List<ChatMessage>>() {
        }.getType());
    }

    /**
     * Tapping it starts SplashActivity with the chat's name, which routes to that conversation.
     */
    public static void showNotification(Context context, String title, String text,
                                        String userName) {
        Intent intent = new Intent(context, SplashActivity.class);
        // SplashActivity reads this key to open that chat, or the media list for default_user.
        intent.putExtra("_user_name_", userName);
        // userName must not be null, because its hashCode is the request code. Each chat name gets
        // its own PendingIntent, and FLAG_UPDATE_CURRENT refreshes the extras of an existing one
        // with the same code.
        PendingIntent pIntent = PendingIntent.getActivity(context, userName.hashCode(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationManager manager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        String channelId = context.getString(R.string.fcm_defaultSenderId);
        // Channels exist only from API 26; creating one with an id that already exists keeps that
        // channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(channelId,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        Notification notification = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.drawable.icon)
                .setContentTitle(title)
                .setContentText(text)
                .setAutoCancel(true)
                .setContentIntent(pIntent)
                .build();
        // With the same hash as id, a later notification for the same chat replaces the earlier
        // one instead of stacking.
        manager.notify(userName.hashCode(), notification);
    }

    /**
     * Scales the bitmap to the notification icon size; null stays null.
     */
    public static Bitmap toIcon(Bitmap bitmap, Context context) {
        if (bitmap == null) {
            return null;
        }
        Resources res = context.getResources();
        // getDimension returns pixels as a float; the cast drops the fraction, so 64.5 becomes 64.
        int width = (int) res.getDimension(android.R.dimen.notification_large_icon_width);
        int height = (int) res.getDimension(android.R.dimen.notification_large_icon_height);
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * A null extension takes every file, whatever its name.
     */
    public static List<ChatRoomSummary> loadAllMedia(Context context, String path) {
        return loadMedia(path, null);
    }

    public static List<ChatRoomSummary> loadImages(String path) {
        return loadMedia(path, ".jpg");
    }

    public static List<ChatRoomSummary> loadVideos(String path) {
        return loadMedia(path, ".mp4");
    }

    public static List<ChatRoomSummary> loadVoices(String path) {
        return loadMedia(path, ".mp3");
    }

    /**
     * Every file that is neither image, video nor voice.
     */
    public static List<ChatRoomSummary> loadDocuments(String path) {
        // With "", report.pdf is taken and photo.jpg is not.
        return loadMedia(path, "");
    }

    /**
     * Files of the folder, newest first. extension null takes all files, "" the files without one
     * of the other types' extensions.
     */
    private static List<ChatRoomSummary> loadMedia(String path, String extension) {
        List<File> files = new ArrayList<>();
        // listFiles returns null for a missing folder or a non-folder, which gives an empty list.
        File[] listed = new File(path).listFiles();
        if (listed != null) {
            for (File file : listed) {
                String name = file.getName();
                // The match is case-sensitive: IMG.JPG counts as neither image nor video, so it
                // lands among documents.
                boolean known = name.endsWith(".jpg") || name.endsWith(".mp4")
                        || name.endsWith(".mp3");
                boolean wanted = extension == null
                        || (extension.isEmpty() ? !known : name.endsWith(extension));
                // isFile keeps subfolders out of every list.
                if (file.isFile() && wanted) {
                    files.add(file);
                }
            }
        }
        // Sorts newest first. Long.compare avoids the overflow that an int subtraction of times
        // could cause, and the stable sort keeps equal times in listing order.
        Collections.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        List<ChatRoomSummary> media = new ArrayList<>();
        for (File file : files) {
            String name = file.getName();
            media.add(new ChatRoomSummary(name, name, file.getPath(), file.getPath()));
        }
        return media;
    }
}
