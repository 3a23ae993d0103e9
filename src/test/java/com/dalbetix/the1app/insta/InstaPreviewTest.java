/*
 * Tests the preview of a post built as the fetch code hands it on, and its Save, View and Repost
 * actions. A single item is saved through the system download queue, and View is offered when that
 * item's download ends. Several items are fetched by the app itself into The1App/InstaPost on
 * external storage, with a toast once all of them are written. Repost shares the saved copy of the
 * current page and copies the caption to the clipboard only while the switch is on. A loopback
 * HTTP server that sends no length checks that whole files are written. A missing storage
 * permission and a null item are handled before any save.
 */
package com.dalbetix.the1app.insta;

import static com.dalbetix.the1app.insta.InstaTestSupport.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewpager.widget.ViewPager;

import com.dalbetix.the1app.R;
import com.dalbetix.the1app.view.insta.InstaPost;
import com.dalbetix.the1app.view.insta.model.InstaPostPreviewActivity;
import com.dalbetix.the1app.view.insta.model.MediaItem;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.List;

/** The preview of a fetched post, its Save, View and Repost. */
@RunWith(RobolectricTestRunner.class)
public class InstaPreviewTest {

    /** Opens the post as InstaDownloader hands it on: avatar, user, caption, media items. */
    private static InstaPostPreviewActivity open(String caption, MediaItem... items) throws Exception {
        // Each setter is used for another meaning than its name: videoUrl takes the avatar, postId
        // the user name, thumbnailUrl the caption.
        InstaPost post = new InstaPost();
        post.setVideoUrl(standIn() + "media/ana.png");
        post.setPostId("ana.lima");
        post.setThumbnailUrl(caption);
        post.setMediaList(Arrays.asList(items));
        // Storage is granted before start so that Save goes straight to work; the permission test
        // takes it away again afterwards.
        grantStorage();
        // The post travels as a parcelable under media_data, the same extra the post and profile
        // screens send.
        return start(InstaPostPreviewActivity.class, new Intent(app(), InstaPostPreviewActivity.class).putExtra("media_data", post));
    }

    @Test
    public void previewShowsThePostSavesItAndOpensTheDownload() throws Exception {
        InstaPostPreviewActivity preview = open("Sunset over the bay", new MediaItem(false, standIn() + "media/ana_p1.png", ""));
        assertEquals("ana.lima", text(preview, R.id.user_name));
        // The caption label adds a "Reposted from @" line built from postId, the text Repost later
        // copies.
        assertEquals("Sunset over the bay\nReposted from @ana.lima", text(preview, R.id.caption_text_view));
        assertEquals(1, ((ViewPager) preview.findViewById(R.id.vpg)).getAdapter().getCount());
        // With one item the page dots are hidden; with two items there are two dots.
        assertEquals(View.GONE, preview.findViewById(R.id.viewPagerCountDots).getVisibility());

        preview.findViewById(R.id.save_button).performClick();
        // A single item goes to the download queue, and requested(0) reads the first queued URL.
        assertEquals(standIn() + "media/ana_p1.png", requested(0));
        // View must wait for the completion whose index matches the queued request.
        downloadFinished(1);  // another download: still waiting
        assertEquals(View.GONE, preview.findViewById(R.id.view_button).getVisibility());
        downloadFinished(0);
        // When the matching download ends, Save is hidden and View replaces it.
        assertEquals(View.GONE, preview.findViewById(R.id.save_button).getVisibility());
        preview.findViewById(R.id.view_button).performClick();
        assertViews(next(), "ana_p1.png");
    }

    @Test
    public void multiItemPostSavesEveryItemAndRepostCopiesTheCaptionWhenAsked() throws Exception {
        InstaPostPreviewActivity preview = open("Our trip, day one", new MediaItem(false, standIn() + "media/ana_p2a.png", ""),
                new MediaItem(true, standIn() + "media/ana_p2b.mp4", ""));
        assertEquals(2, ((LinearLayout) preview.findViewById(R.id.viewPagerCountDots)).getChildCount());

        List<ContentValues> gallery = legacyGallery();
        preview.findViewById(R.id.save_button).performClick();
        String saved = app().getString(R.string.download_completed);
        await(() -> saved.equals(ShadowToast.getTextOfLatestToast()));
        // With more than one item the queue stays empty and the app writes the files itself.
        assertEquals(0, shadowOf(downloads()).getRequestCount());  // fetched by the app itself
        File folder = new File(Environment.getExternalStorageDirectory(), "The1App/InstaPost");
        assertTrue(new File(folder, "ana_p2a.png").length() > 0);
        assertTrue(new File(folder, "ana_p2b.mp4").length() > 0);
        assertEquals(1, gallery.size());  // the photo; the video goes to the media scanner
        // Save is usable again once every item is written.
        assertTrue(preview.findViewById(R.id.save_button).isEnabled());

        // the second page, a video: reposted from the saved copy, first without the caption
        ((ViewPager) preview.findViewById(R.id.vpg)).setCurrentItem(1);
        // The first Repost runs with the copy-caption switch off, so the clipboard must stay
        // empty.
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        // Repost acts on the page currently shown, page 1 here, and shares the copy saved above.
        preview.findViewById(R.id.repost).performClick();
        assertViews(next(), "ana_p2b.mp4");
        assertFalse(clipboard.hasPrimaryClip());
        ((SwitchCompat) preview.findViewById(R.id.copy_caption_switch)).setChecked(true);
        // With the switch on, the same share happens and the caption text, with its reposted line,
        // is placed on the clipboard.
        preview.findViewById(R.id.repost).performClick();
        assertViews(next(), "ana_p2b.mp4");
        assertEquals("Our trip, day one\nReposted from @ana.lima", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void itemsSentWithoutALengthAreSavedWhole() throws Exception {
        // 20,000 bytes of the value 7, so a file cut short at any point shows as a length
        // mismatch.
        byte[] bytes = new byte[20_000];
        Arrays.fill(bytes, (byte) 7);
        // Port 0 lets the system pick a free port, read back later from getAddress(); the server
        // listens on loopback only.
        HttpServer chunked = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        chunked.createContext("/", exchange -> {
            // A length of 0 in sendResponseHeaders makes HttpServer send a chunked body with no
            // Content-Length, which is the case under test.
            exchange.sendResponseHeaders(200, 0);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        chunked.start();
        try {
            String base = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + chunked.getAddress().getPort() + "/";
            // Two items, so the app fetches them itself rather than through the download queue.
            InstaPostPreviewActivity preview = open("", new MediaItem(false, base + "c1.png", ""), new MediaItem(true, base + "c2.mp4", ""));
            legacyGallery();
            preview.findViewById(R.id.save_button).performClick();
            String saved = app().getString(R.string.download_completed);
            await(() -> saved.equals(ShadowToast.getTextOfLatestToast()));
            File folder = new File(Environment.getExternalStorageDirectory(), "The1App/InstaPost");
            // Both files must hold all 20,000 bytes even though no length was announced.
            assertEquals(bytes.length, new File(folder, "c1.png").length());
            assertEquals(bytes.length, new File(folder, "c2.mp4").length());
        } finally {
            // stop(0) runs in finally, so the server closes at once even when an assertion fails.
            chunked.stop(0);
        }
    }

    @Test
    public void saveWithoutStorageAsksForItAndSavesOnceGranted() throws Exception {
        InstaPostPreviewActivity preview = open("", new MediaItem(false, standIn() + "media/ana_p1.png", ""));
        // Storage is taken away after open() granted it, so Save must ask instead of saving.
        shadowOf(app()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        preview.findViewById(R.id.save_button).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(preview).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, asked.requestedPermissions);
        grantStorage();
        // The request's own code and permissions are fed back as granted, and the save must then
        // go on with no second tap.
        preview.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(standIn() + "media/ana_p1.png", requested(0));
    }

    @Test
    public void aPostItemWithoutItsMediaClosesThePreview() throws Exception {
        // The cast null becomes a one-element array holding null, not a null array, so the list
        // has one empty item and the preview must close.
        assertTrue(open("", (MediaItem) null).isFinishing());
    }
}
