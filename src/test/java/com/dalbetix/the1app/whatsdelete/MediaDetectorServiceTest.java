/*
 * Drives MediaDetectorService with real files. The service is created through Robolectric, files
 * are written or deleted in the folders DeletedTestBase makes, and each step waits until a
 * full-length copy appears in the deleted-media or recovered-media folder. Notifications are read
 * from the shadow NotificationManager, and the looper clock is advanced to release a delayed one.
 */
package com.dalbetix.the1app.whatsdelete;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.dalbetix.the1app.SplashActivity;
import com.dalbetix.the1app.whatsdelete.service.MediaDetectorService;
import com.dalbetix.the1app.whatsdelete.service.WhatsAppChatService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.time.Duration;
import java.util.List;

/**
 * MediaDetectorService backs up media written in WhatsApp's folders and recovers it when it
 * is deleted there (Robolectric's FileObserver passes on the file system's events).
 */
public class MediaDetectorServiceTest extends DeletedTestBase {

    private final NotificationManager manager =
            (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
    /**
     * Left null by tests that do not keep the service.
     */
    private ServiceController<MediaDetectorService> service;

    @Before
    public void setUp() {
        whatsAppFolders();
    }

    /** Android destroys the service in the end; its watchers must not outlive it. */
    @After
    public void destroyService() {
        if (service != null) {
            service.destroy();
        }
    }

    private List<Notification> notifications() {
        return shadowOf(manager).getAllNotifications();
    }

    /** Waits until the service has copied the file there whole. */
    private static File copied(String folder, String name, String content) {
        File copy = new File(folder, name);
        // Length is compared with character count, which matches for the ASCII contents used here.
        waitFor(() -> copy.length() == content.length());
        return copy;
    }

    @Test
    public void backsUpWrittenMediaAndRecoversItWhenDeleted() {
        // A boot broadcast is expected to start the media service first, then the chat service.
        app().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idle();
        assertOpens(MediaDetectorService.class, shadowOf(app()).getNextStartedService());
        assertOpens(WhatsAppChatService.class, shadowOf(app()).getNextStartedService());

        // Created before any file is written, so the writes' events reach its watchers.
        service = Robolectric.buildService(MediaDetectorService.class).create();
        File image = write(new File(TimeFormatter.imageSourceDir, "IMG-1.jpg"), "jpeg image");
        File pdf = write(new File(TimeFormatter.documentsSourceDir, "report.pdf"), "%PDF report");
        copied(TimeFormatter.deletedMediaDir, "IMG-1.jpg", "jpeg image");
        copied(TimeFormatter.deletedMediaDir, "report.pdf", "%PDF report");

        image.delete();
        // Deleting the source makes the service copy its backup into the recovered folder under
        // the same name.
        copied(TimeFormatter.recoveredMediaDir, "IMG-1.jpg", "jpeg image");
        // the image's notification comes 2.5 s later
        waitFor(() -> !Duration.ZERO.equals(shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime()));
        assertTrue(notifications().isEmpty());
        // 2.5 s of looper time releases the scheduled notification.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertEquals(1, notifications().size());
        // The PendingIntent's shadow gives back the intent a tap would start.
        Intent tap = shadowOf(notifications().get(0).contentIntent).getSavedIntent();
        assertOpens(SplashActivity.class, tap);
        assertEquals("default_user", tap.getStringExtra("_user_name_"));

        // Cleared so the wait below sees only the document's notification.
        manager.cancelAll();
        pdf.delete();
        copied(TimeFormatter.recoveredMediaDir, "report.pdf", "%PDF report");
        // waitFor only runs tasks due now, so the document's notification is not delayed as the
        // image's was.
        waitFor(() -> notifications().size() == 1);
    }

    @Test
    public void voiceNotesInWeekFoldersAreRecoveredAsMp3() {
        File week = new File(TimeFormatter.voiceNotesSourceDir, "202401");
        // The sub-folder is made before the service is created.
        week.mkdirs();
        service = Robolectric.buildService(MediaDetectorService.class).create();
        File voice = write(new File(week, "PTT-1.opus"), "voice");
        copied(TimeFormatter.deletedMediaDir, "PTT-1.opus", "voice");
        voice.delete();
        // The backup keeps PTT-1.opus; the recovered copy replaces the extension, giving
        // PTT-1.mp3.
        copied(TimeFormatter.recoveredMediaDir, "PTT-1.mp3", "voice");
        waitFor(() -> notifications().size() == 1);

        // a name without an extension keeps its whole name
        File notes = write(new File(week, "notes"), "text notes");
        copied(TimeFormatter.deletedMediaDir, "notes", "text notes");
        manager.cancelAll();
        notes.delete();
        copied(TimeFormatter.recoveredMediaDir, "notes.mp3", "text notes");
        // the notification comes after the copy; it must not land in the next test
        waitFor(() -> notifications().size() == 1);
    }

    @Test
    public void aDestroyedServiceBacksUpNothing() throws Exception {
        // Created and destroyed at once, and not kept in the field because it is already
        // destroyed.
        Robolectric.buildService(MediaDetectorService.class).create().destroy();
        write(new File(TimeFormatter.imageSourceDir, "IMG-3.jpg"), "late");
        // About a second of real time with the looper drained lets any late event be handled
        // before asserting that no copy exists.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(100);
            idle();
        }
        assertFalse(new File(TimeFormatter.deletedMediaDir, "IMG-3.jpg").exists());
    }

    @Test
    public void deletingAFileNeverBackedUpRecoversNothing() {
        // Written before the service exists, so no backup of it is made.
        File old = write(new File(TimeFormatter.imageSourceDir, "IMG-old.jpg"), "old");
        service = Robolectric.buildService(MediaDetectorService.class).create();
        old.delete();
        // events come in order: once the next file is backed up, the deletion has been handled
        write(new File(TimeFormatter.imageSourceDir, "IMG-2.jpg"), "new");
        copied(TimeFormatter.deletedMediaDir, "IMG-2.jpg", "new");
        // 3 s of looper time is past the 2.5 s delay, so a notification for the old file would
        // have appeared.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertFalse(new File(TimeFormatter.recoveredMediaDir, "IMG-old.jpg").exists());
        assertTrue(notifications().isEmpty());
    }
}
