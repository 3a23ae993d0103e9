/*
 * Drives the image and video preview screens for a recovered media file under Robolectric. Each
 * test builds the preview activity with the file's path in its intent, saves a copy, follows the
 * view intent (and the share intent for images), then deletes the original. The shared save and
 * delete helpers hold the checks both screens must pass. The save folder must be empty before the
 * save, and delete must come last because it finishes the activity.
 */
package com.dalbetix.the1app.whatsdelete;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import com.dalbetix.the1app.R;
import com.dalbetix.the1app.whatsdelete.ui.ImagePreviewActivity;
import com.dalbetix.the1app.whatsdelete.ui.VideoPreviewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** The previews of a recovered image or video save, view, share and delete it. */
public class MediaPreviewTest extends DeletedTestBase {

    private static File saveFolder() {
        // The folder a saved copy must land in, under the external storage root; save requires it
        // to hold exactly one file after the click.
        return new File(Environment.getExternalStorageDirectory(), "The1App/WhatsRemoved");
    }

    /**
     * Returns the next activity the screen asked to start, read after idle, or null when the click
     * started none, which delete relies on for the delete button.
     */
    private static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Save copies the file into WhatsRemoved and swaps Save for View. */
    private static File save(Activity activity, File media) throws Exception {
        assertEquals(View.VISIBLE, activity.findViewById(R.id.download).getVisibility());
        click(activity, R.id.download);
        File[] saved = saveFolder().listFiles();
        // Exactly one file, so the folder must start empty for each save and a second save in one
        // test would fail here.
        assertEquals(1, saved.length);
        assertArrayEquals(Files.readAllBytes(media.toPath()), Files.readAllBytes(saved[0].toPath()));
        assertEquals(View.GONE, activity.findViewById(R.id.download).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ivView).getVisibility());
        assertEquals("Saved successfully", ShadowToast.getTextOfLatestToast());
        return saved[0];
    }

    private static void delete(Activity activity, File media) {
        assertNull(click(activity, R.id.ivDelete));
        assertFalse(media.exists());
        assertTrue(activity.isFinishing());
        assertEquals("Media File deleted!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void imagePreviewSavesViewsSharesAndDeletes() throws Exception {
        File image = picture(new File(TimeFormatter.recoveredMediaDir, "IMG-1.jpg"), 37, 23);
        Intent intent = new Intent(app(), ImagePreviewActivity.class)
                .putExtra("fileuri", image.getPath()).putExtra("boolean_videogallery", false);
        ImagePreviewActivity activity = Robolectric.buildActivity(ImagePreviewActivity.class, intent).setup().get();
        assertDrawn(activity.findViewById(R.id.image), image);

        File copy = save(activity, image);
        Intent view = click(activity, R.id.ivView);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("image/jpeg", view.getType());
        assertTrue(view.getData().getPath().endsWith(copy.getName()));
        Intent share = click(activity, R.id.share);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        delete(activity, image);
    }

    @Test
    public void videoPreviewSavesAndDeletes() throws Exception {
        File video = write(new File(TimeFormatter.recoveredMediaDir, "VID-1.mp4"), "video");
        Intent intent = new Intent(app(), VideoPreviewActivity.class).putExtra("video", video.getPath());
        VideoPreviewActivity activity = Robolectric.buildActivity(VideoPreviewActivity.class, intent).setup().get();

        File copy = save(activity, video);
        assertEquals(Intent.ACTION_VIEW, click(activity, R.id.ivView).getAction());
        // Checks only the ending, which holds both for VID-1.mp4 itself and for a copy named with
        // something added before 1.mp4.
        assertTrue(copy.getName().endsWith("1.mp4"));
        delete(activity, video);
    }
}
