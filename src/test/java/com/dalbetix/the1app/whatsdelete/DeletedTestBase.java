/*
 * Base for the deleted-messages tests. Before each test it resets process-wide state; after each
 * it drains the main looper, closes the repository on a worker thread and deletes both the app's
 * and WhatsApp's media folders. Tests prepare data with chat, seed, write, picture and
 * whatsAppFolders. They let Rx and Picasso results reach the main thread with waitFor and idle,
 * and drive lists with touch-based tap and longPress and a decor-view search for action-mode
 * items.
 */
package com.dalbetix.the1app.whatsdelete;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;

import com.dalbetix.the1app.view.insta.model.files.MediaFiles;
import com.dalbetix.the1app.whatsdelete.database.ChatMessage;
import com.dalbetix.the1app.whatsdelete.database.ChatRoom;
import com.dalbetix.the1app.whatsdelete.repository.ChatRepository;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

/** Shared set-up and steps of the deleted-messages tests (its runner is inherited). */
@RunWith(RobolectricTestRunner.class)
public abstract class DeletedTestBase {

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Each test is a new app process on Android, but Robolectric keeps statics between tests and
     * gives each test new external storage: storage is pointed back where the app's folders were
     * first set, FileProvider's cached roots are dropped, Picasso's provider is created as at app
     * start, and ButterKnife's click gate (reopened by a post dropped at a test's end) is opened.
     */
    @Before
    public void newProcess() {
        // The root is two parents above MEDIA_BACKUP_PATH, so a path root/A/B gives root; mkdirs
        // creates it, as this test's storage is new.
        File storage = new File(TimeFormatter.MEDIA_BACKUP_PATH).getParentFile().getParentFile();
        storage.mkdirs();
        ShadowEnvironment.setExternalStorageDirectory(storage.toPath());
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        Robolectric.setupContentProvider(PicassoProvider.class);
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    @After
    public void reset() {
        idle();
        onIo(() -> {
            repo().close();
            return null;
        });
        // Parents of the backup folder and of WhatsApp's image folder are removed, so the next
        // test starts with neither the app's saved files nor WhatsApp's.
        MediaFiles.deleteRecursively(new File(TimeFormatter.MEDIA_BACKUP_PATH).getParentFile());
        MediaFiles.deleteRecursively(new File(TimeFormatter.imageSourceDir).getParentFile());
    }

    static void assertOpens(Class<?> cls, Intent started) {
        assertEquals(cls.getName(), started.getComponent().getClassName());
    }

    static void idle() {
        // Runs every task due now without moving the clock, so delayed posts stay pending.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The app works on Rx threads: runs the main looper until the work is seen done. */
    static void waitFor(BooleanSupplier done) {
        // At most 500 rounds of idle plus a 10 ms real sleep, about five seconds, before the test
        // fails.
        for (int i = 0; i < 500; i++) {
            idle();
            if (done.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("condition not reached");
    }

    /** Room refuses queries on the main thread, which is the test's thread. */
    static <T> T onIo(Callable<T> work) {
        try {
            // A fresh single-thread executor per call; get() blocks until the work ends, and any
            // failure, wrapped by the executor, is rethrown unchecked.
            return Executors.newSingleThreadExecutor().submit(work).get();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    static ChatRepository repo() {
        return ChatRepository.getInstance(app());
    }

    static ChatRoom chat(String name, long time, String... texts) {
        List<ChatMessage> messages = new ArrayList<>();
        for (int i = 0; i < texts.length; i++) {
            messages.add(new ChatMessage());
            messages.get(i).setText(texts[i]);
            // Timestamps end at time, one millisecond apart: for time 1_000 and three texts they
            // are 998, 999 and 1_000.
            messages.get(i).setTimestamp(time - texts.length + i + 1);
        }
        ChatRoom room = new ChatRoom();
        room.setName(name);
        room.setAllChats(messages);
        // texts must not be empty, since the last index would then be -1 and throw.
        room.setLastMessage(texts[texts.length - 1]);
        room.setTime(time);
        return room;
    }

    /** Stores chats through the repository (which saves only into an opened database). */
    static void seed(ChatRoom... rooms) {
        // One worker call opens the chats with loadChats, then saves the rooms in the order given.
        onIo(() -> {
            repo().loadChats();
            for (ChatRoom room : rooms) {
                repo().saveChat(room);
            }
            return null;
        });
    }

    /** The WhatsApp media folders, as WhatsApp leaves them on the phone. */
    static void whatsAppFolders() {
        for (String folder : new String[]{TimeFormatter.imageSourceDir, TimeFormatter.videoSourceDir,
                TimeFormatter.voiceNotesSourceDir, TimeFormatter.documentsSourceDir, TimeFormatter.gifSourceDir,
                TimeFormatter.audioSourceDir}) {
            // mkdirs also creates missing parents, so all six folders exist afterwards.
            new File(folder).mkdirs();
        }
    }

    static File write(File file, String content) {
        file.getParentFile().mkdirs();
        try {
            // Bytes come from the platform charset; the ASCII contents the tests use keep byte
            // length equal to character count.
            Files.write(file.toPath(), content.getBytes());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return file;
    }

    /** A real JPEG picture of the given size, as WhatsApp leaves a photo. */
    static File picture(File file, int width, int height) {
        file.getParentFile().mkdirs();
        try {
            // A blank RGB image encoded as real JPEG, so Android's decoder reads true dimensions
            // from the file.
            ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "jpg", file);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return file;
    }

    /** Waits until Picasso has drawn into the view a bitmap decoded from the picture file. */
    static void assertDrawn(ImageView view, File picture) {
        // Decoding the file directly gives the size the view's bitmap must have; only width and
        // height are compared, not pixels.
        Bitmap expected = BitmapFactory.decodeFile(picture.getPath());
        waitFor(() -> view.getDrawable() instanceof BitmapDrawable);
        Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
        assertEquals(expected.getWidth() + "x" + expected.getHeight(), shown.getWidth() + "x" + shown.getHeight());
    }

    private static void touch(RecyclerView list, int position, int action, long downTime) {
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        // The event hits the row's centre in list coordinates; sharing the down time ties the
        // events of one gesture together.
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action,
                row.getLeft() + row.getWidth() / 2f, row.getTop() + row.getHeight() / 2f, 0);
        // Sent to the list, not the row, so the RecyclerView's own touch handling routes it to the
        // child.
        list.dispatchTouchEvent(event);
    }

    /** A finger tap on a list row. */
    static void tap(RecyclerView list, int position) {
        long down = SystemClock.uptimeMillis();
        touch(list, position, MotionEvent.ACTION_DOWN, down);
        // UP follows DOWN at once, well inside the long-press timeout, so the gesture counts as a
        // click.
        touch(list, position, MotionEvent.ACTION_UP, down);
        idle();
    }

    /** Holds a row until the long press fires. */
    static void longPress(RecyclerView list, int position) {
        long down = SystemClock.uptimeMillis();
        touch(list, position, MotionEvent.ACTION_DOWN, down);
        // 700 ms of looper time passes Android's default long-press timeout, so the long click
        // fires while the finger is still down.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        // CANCEL rather than UP ends the gesture without also firing a click.
        touch(list, position, MotionEvent.ACTION_CANCEL, down);
        idle();
    }

    /** An item of the open selection (action mode) bar. */
    static View actionItem(Activity activity, int itemId) {
        // The search starts at the decor view because the action-mode bar lies outside the content
        // view; a missing item fails the test.
        View item = find(activity.getWindow().getDecorView(), itemId);
        assertNotNull(item);
        return item;
    }

    /** Clicks an item of the open selection (action mode) bar. */
    static void clickActionItem(Activity activity, int itemId) {
        actionItem(activity, itemId).performClick();
        idle();
    }

    private static View find(View view, int itemId) {
        // Action bar items are ActionMenuItemViews matched by their menu item's id, not by the
        // view id.
        if (view instanceof ActionMenuItemView
                && ((ActionMenuItemView) view).getItemData().getItemId() == itemId) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), itemId);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
