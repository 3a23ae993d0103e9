/*
 * Keeps a byte copy of each media file the moment it is written, so the file can be restored after
 * deletion. onCreate loads the preference holder and then starts six watchers: five flat
 * FileObservers and one recursive observer for voice notes. Every watcher follows one rule while
 * the service flag is on. A write-type event copies the file into deletedMediaDir under its own
 * name, and a later DELETE copies that backup into recoveredMediaDir and, if notifications are on,
 * posts one. The observers live in static fields and are stopped in onDestroy. Every notification
 * uses id 0, so each new one replaces the last.
 */
package com.dalbetix.the1app.whatsdelete.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.Build;
import android.os.FileObserver;
import android.os.IBinder;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.dalbetix.the1app.R;
import com.dalbetix.the1app.SplashActivity;
import com.dalbetix.the1app.whatsdelete.TimeFormatter;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import org.apache.commons.io.FileUtils;

/**
 * Watches the messenger media folders. Each write event passes the file to FileUtils.copyFile with
 * a same-named target in deletedMediaDir; a later DELETE passes that target on toward
 * recoveredMediaDir and may notify.
 */
public class MediaDetectorService extends Service {

    /**
     * FileObserver stops delivering events once it is garbage collected, and these static
     * references keep each observer reachable until onDestroy releases it.
     */
    private static FileObserver
            videoObserver, imageObserver,
            voiceNotesObserver, documentsObserver, audioObserver, gifObserver;
    /**
     * Read on every event instead of cached, so changes to the service or notify flags apply
     * without a restart. It must be set before any watcher starts.
     */
    public LaunchCounter prefs;

    private void watchGifFolder() {
        Log.d("MediaDetectorService", "Hello onEvent deleted gif 001");
        // ALL_EVENTS is requested, but only DELETE and the four write-type events below are acted
        // on; anything else is ignored.
        gifObserver = new FileObserver(TimeFormatter.gifSourceDir, FileObserver.ALL_EVENTS) {
            @SuppressLint("CheckResult")
            @Override
            public void onEvent(int event, String path) {


                if (prefs.isServiceEnabled()) {
                    // path is relative to the watched folder, e.g. a.gif looks up deletedMediaDir
                    // + a.gif. Nothing is restored unless a backup was taken earlier.
                    if (event == FileObserver.DELETE) {
                        File foo = new File(TimeFormatter.deletedMediaDir + path);
                        if (foo.exists()) {
                            try {
                                // The File(parent, child) form inserts the separator, while the
                                // string concatenation used elsewhere in this class needs the
                                // directory constants to end with one.
                                FileUtils.copyFile(foo, new File(TimeFormatter.recoveredMediaDir, path));
                                if (prefs.isNotifyEnabled()) {
                                    showMediaNotification(foo.getPath(), "Video_Notification");
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    // MODIFY can fire many times during one write, and each firing recopies the
                    // whole file, so the copy taken at CLOSE_WRITE holds the final content.
                    if (event == FileObserver.CREATE || event == FileObserver.MOVED_TO
                            || event == FileObserver.MODIFY || event == FileObserver.CLOSE_WRITE) {

                        File foo = new File(TimeFormatter.gifSourceDir + path);

                        // A failed copy, for example because the source is already gone, is only
                        // printed, and the event is otherwise dropped.
                        try {
                            FileUtils.copyFile(foo, new File(TimeFormatter.deletedMediaDir + path));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

            }
        };
        gifObserver.startWatching();
    }


    private void watchImageFolder() {
        imageObserver = new FileObserver(TimeFormatter.imageSourceDir, FileObserver.ALL_EVENTS) {
            @SuppressLint("CheckResult")
            @Override
            public void onEvent(int event, String path) {

                if (prefs.isServiceEnabled()) {
                    if (event == FileObserver.DELETE) {
                        final File foo = new File(TimeFormatter.deletedMediaDir + path);
                        if (foo.exists()) {
                            try {

                                FileUtils.copyFile(foo, new File(TimeFormatter.recoveredMediaDir, path));

                                if (prefs.isNotifyEnabled()) {

                                    // The notification is posted 2500 ms later on the main thread,
                                    // not from the observer's own event thread.
                                    Completable.timer(2500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                                            .subscribe(
                                                    () -> showMediaNotification(foo.getPath(),
                                                            "IMAGE_Notification")
                                            );
                                }

                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    if (event == FileObserver.CREATE || event == FileObserver.MOVED_TO
                            || event == FileObserver.MODIFY || event == FileObserver.CLOSE_WRITE) {

                        // A source path is built by plain concatenation, e.g. imageSourceDir +
                        // b.jpg, so imageSourceDir must end with a separator.
                        File foo = new File(TimeFormatter.imageSourceDir + path);

                        try {
                            FileUtils.copyFile(foo, new File(TimeFormatter.deletedMediaDir + path));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

            }
        };

        imageObserver.startWatching();
    }

    private void watchVideoFolder() {
        // Follows the same backup and restore rule as the gif watcher. A restored video's backup
        // path is handed to showMediaNotification for a frame thumbnail.
        videoObserver = new FileObserver(TimeFormatter.videoSourceDir, FileObserver.ALL_EVENTS) {
            @SuppressLint("CheckResult")
            @Override
            public void onEvent(int event, String path) {


                if (prefs.isServiceEnabled()) {
                    if (event == FileObserver.DELETE) {
                        File foo = new File(TimeFormatter.deletedMediaDir + path);
                        if (foo.exists()) {
                            try {
                                FileUtils.copyFile(foo, new File(TimeFormatter.recoveredMediaDir, path));
                                if (prefs.isNotifyEnabled()) {
                                    showMediaNotification(foo.getPath(), "Video_Notification");
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    if (event == FileObserver.CREATE || event == FileObserver.MOVED_TO
                            || event == FileObserver.MODIFY || event == FileObserver.CLOSE_WRITE) {

                        File foo = new File(TimeFormatter.videoSourceDir + path);

                        try {
                            FileUtils.copyFile(foo, new File(TimeFormatter.deletedMediaDir + path));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

            }
        };

        videoObserver.startWatching();
    }

    private void watchVoiceNotesFolder() {

        // The voice notes tree is watched recursively; its callback passes a full File instead of a
        // relative name, hence onFileEvent.
        voiceNotesObserver = new RecursiveFileObserver(TimeFormatter.voiceNotesSourceDir, FileObserver.ALL_EVENTS, this::onFileEvent);

        voiceNotesObserver.startWatching();
    }

    /**
     * Posts a text-only custom notification that opens SplashActivity when tapped. Request code 0
     * with FLAG_UPDATE_CURRENT makes every call reuse one PendingIntent, updating its extras each
     * time.
     */
    public void showNotification(String title, String content) {
        Intent notificationIntent = new Intent(getApplicationContext(), SplashActivity.class);
        notificationIntent.putExtra("_user_name_", "default_user");
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        PendingIntent pIntent = PendingIntent.getActivity(this, 0,
                notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        RemoteViews notificationView = new RemoteViews(getPackageName(), R.layout.notification);
        notificationView.setTextViewText(R.id.contentTitle, "" + content);
        notificationView.setTextViewText(R.id.title, "" + title);
        // Channels exist only from Android O. Creating a channel whose id already exists only
        // updates its name and description, so calling this on every notification is harmless.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel(getResources().getString(R.string.fcm_defaultSenderId),
                    getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_DEFAULT);

            // Configure the notification channel.
            mChannel.setDescription(getString(R.string.app_name) + " Notification");

            manager.createNotificationChannel(mChannel);

        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(MediaDetectorService.this, getResources().getString(R.string.fcm_defaultSenderId));
        builder.setAutoCancel(true);
        builder.setContentTitle(getResources().getString(R.string.app_name));
        builder.setContent(notificationView);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setSmallIcon(R.drawable.icon);
        } else {
            builder.setSmallIcon(R.drawable.icon);
        }

        Notification n = builder.build();
        // Set on the built Notification rather than through the builder. Either way, a tap
        // launches SplashActivity through pIntent.
        n.contentIntent = pIntent;
        // Id 0 is shared with showMediaNotification, so any newer notification from this service
        // replaces the one showing.
        manager.notify(0, n);

    }

    /**
     * type picks the image, compared case-insensitively. Video_Notification takes a frame
     * thumbnail from mediaPath. IMAGE_Notification decodes the file and passes it to toIcon. Any
     * other value uses the document drawable.
     */
    public void showMediaNotification(String mediaPath, String type) {
        Intent notificationIntent = new Intent(getApplicationContext(), SplashActivity.class);
        notificationIntent.putExtra("_user_name_", "default_user");
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        PendingIntent pIntent = PendingIntent.getActivity(this, 0,
                notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        RemoteViews notificationView = new RemoteViews(getPackageName(), R.layout.notification_delete_media);
        notificationView.setTextViewText(R.id.contentTitle, "" + getString(R.string.deleted_media_found));
        Bitmap bitmap = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A sample size of 4 decodes at a quarter of each side, e.g. a 4000x3000 image becomes
        // 1000x750, which cuts memory by sixteen times.
        options.inSampleSize = 4;
        options.inJustDecodeBounds = false;

        if (type.equalsIgnoreCase("Video_Notification")) {
            bitmap = ThumbnailUtils.createVideoThumbnail(mediaPath, MediaStore.Images.Thumbnails.MINI_KIND);
        } else if (type.equalsIgnoreCase("IMAGE_Notification")) {
            bitmap = BitmapFactory.decodeFile(mediaPath, options);
            bitmap = TimeFormatter.toIcon(bitmap, getApplicationContext());
        } else {
            bitmap = BitmapFactory.decodeResource(this.getResources(),
                    R.drawable.ic_doc_notification);
            bitmap = TimeFormatter.toIcon(bitmap, getApplicationContext());
        }
        notificationView.setImageViewBitmap(R.id.image, bitmap);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel(getResources().getString(R.string.fcm_defaultSenderId),
                    getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_DEFAULT);

            // Configure the notification channel.
            mChannel.setDescription(getString(R.string.app_name) + " Notification");

            manager.createNotificationChannel(mChannel);

        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(MediaDetectorService.this, getResources().getString(R.string.fcm_defaultSenderId));
        builder.setAutoCancel(true);
        builder.setContentTitle(getResources().getString(R.string.app_name));
        // The custom layout is set as the expanded view only; the collapsed view shows the
        // standard title.
        builder.setCustomBigContentView(notificationView);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setSmallIcon(R.drawable.icon);
        } else {
            builder.setSmallIcon(R.drawable.icon);
        }

        Notification n = builder.build();
        n.contentIntent = pIntent;
        manager.notify(0, n);

    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        // prefs must exist before the watchers start, because their callbacks read it on every
        // event.
        super.onCreate();
        prefs = new LaunchCounter(this);
        System.out.println("MediaDetectorService.onCreate");
        watchImageFolder();
        watchVideoFolder();
        watchDocumentsFolder();
        watchVoiceNotesFolder();
        watchGifFolder();
        watchAudioFolder();
    }

    @Override
    public void onDestroy() {

        // Each observer is stopped and nulled so the static fields stop keeping it alive after the
        // service is gone; the same nested pattern repeats for the other five observers.
        if (imageObserver != null) {
            imageObserver.stopWatching();
            imageObserver = null;
        }

        if (videoObserver != null) {
            videoObserver.stopWatching();
            videoObserver = null;
        }

        if (documentsObserver != null) {
            documentsObserver.stopWatching();
            documentsObserver = null;
        }

        if (voiceNotesObserver != null) {
            voiceNotesObserver.stopWatching();
            voiceNotesObserver = null;
        }

        if (gifObserver != null) {
            gifObserver.stopWatching();
            gifObserver = null;
        }

        if (audioObserver != null) {
            audioObserver.stopWatching();
            audioObserver = null;
        }

        super.onDestroy();
    }

    /**
     * Swaps the extension for .mp3, e.g. /x/PTT-1.opus gives /x/PTT-1.mp3. A name without a dot
     * keeps it whole, e.g. /x/notes gives /x/notes.mp3.
     */
    private File toMp3File(File pathName) {
        // Only the text after the last dot is dropped, e.g. a.b.opus becomes a.b.
        String fileName = pathName.getName();
        if (fileName.lastIndexOf('.') >= 0) {
            fileName = fileName.substring(0, fileName.lastIndexOf('.'));
        }
        return new File(pathName.getParent() + "/" + fileName + ".mp3");
    }

    /**
     * Handles events from the recursive voice-notes watcher, which supplies a full File rather
     * than a name relative to the folder.
     */
    public void onFileEvent(int event, File pathname) {

        if (prefs.isServiceEnabled()) {
            // A deleted file is restored from the backup copy taken when it was written
            if (event == FileObserver.DELETE) {
                // Keyed by file name only, so same-named files in different voice note subfolders
                // share one deletedMediaDir entry.
                File foo = new File(TimeFormatter.deletedMediaDir + pathname.getName());
                if (foo.exists()) {
                    try {
                        // The bytes are copied unchanged and only the name changes, e.g. a deleted
                        // PTT-1.opus comes back as recoveredMediaDir/PTT-1.mp3.
                        FileUtils.copyFile(foo, new File(TimeFormatter.recoveredMediaDir, toMp3File(pathname).getName()));
                        if (prefs.isNotifyEnabled()) {
                            showNotification(getString(R.string.app_name), getString(R.string.deleted_media_found));
                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            if (event == FileObserver.CREATE || event == FileObserver.MOVED_TO
                    || event == FileObserver.MODIFY || event == FileObserver.CLOSE_WRITE) {

                try {
                    // pathname is already a full path, so it is copied directly, with no
                    // source-folder prefix added.
                    FileUtils.copyFile(pathname, new File(TimeFormatter.deletedMediaDir + pathname.getName()));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    private void watchDocumentsFolder() {
        // Follows the same rule as the image watcher, but a restored document gets the text-only
        // notification with no preview.
        documentsObserver = new FileObserver(TimeFormatter.documentsSourceDir, FileObserver.ALL_EVENTS) {
            @SuppressLint("CheckResult")
            @Override
            public void onEvent(int event, String path) {


                if (prefs.isServiceEnabled()) {
                    if (event == FileObserver.DELETE) {
                        File foo = new File(TimeFormatter.deletedMediaDir + path);
                        if (foo.exists()) {
                            try {
                                FileUtils.copyFile(foo, new File(TimeFormatter.recoveredMediaDir, path));
                                if (prefs.isNotifyEnabled()) {
                                    showNotification(getString(R.string.app_name), getString(R.string.deleted_media_found));
                                }

                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    if (event == FileObserver.CREATE || event == FileObserver.MOVED_TO
                            || event == FileObserver.MODIFY || event == FileObserver.CLOSE_WRITE) {

                        File foo = new File(TimeFormatter.documentsSourceDir + path);

                        try {
                            FileUtils.copyFile(foo, new File(TimeFormatter.deletedMediaDir + path));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

            }
        };

        documentsObserver.startWatching();
    }

    private void watchAudioFolder() {
        // Follows the same rule as the documents watcher, with audioSourceDir as both the watched
        // folder and the copy source.
        audioObserver = new FileObserver(TimeFormatter.audioSourceDir, FileObserver.ALL_EVENTS) {
            @SuppressLint("CheckResult")
            @Override
            public void onEvent(int event, String path) {


                if (prefs.isServiceEnabled()) {
                    if (event == FileObserver.DELETE) {
                        File foo = new File(TimeFormatter.deletedMediaDir + path);
                        if (foo.exists()) {
                            try {
                                FileUtils.copyFile(foo, new File(TimeFormatter.recoveredMediaDir, path));
                                if (prefs.isNotifyEnabled()) {
                                    showNotification(getString(R.string.app_name), getString(R.string.deleted_media_found));
                                }

                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    if (event == FileObserver.CREATE || event == FileObserver.MOVED_TO
                            || event == FileObserver.MODIFY || event == FileObserver.CLOSE_WRITE) {

                        File foo = new File(TimeFormatter.audioSourceDir + path);

                        try {
                            FileUtils.copyFile(foo, new File(TimeFormatter.deletedMediaDir + path));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

            }
        };

        audioObserver.startWatching();
    }
}
