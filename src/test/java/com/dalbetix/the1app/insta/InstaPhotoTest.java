/*
 * Tests the HD profile photo screen, which opens with a media_url extra. It covers downloading
 * through the system download queue, switching Download to Open when the matching download ends,
 * asking for storage first when it is missing, and sharing the photo. The test signals completions
 * by index with downloadFinished, so it chooses which one arrives first. Every test goes through
 * photo(), which always passes the same URL, so requested(0) is compared against it.
 */
package com.dalbetix.the1app.insta;

import static com.dalbetix.the1app.insta.InstaTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import com.dalbetix.the1app.R;
import com.dalbetix.the1app.instaprofile.InstaProfilePhotoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The profile photo in HD, its download and its share. */
@RunWith(RobolectricTestRunner.class)
public class InstaPhotoTest {

    /**
     * The explicit component and the media_url extra match the intent the profile screen sends
     * when its avatar is tapped in InstaProfileTest.
     */
    private static InstaProfilePhotoActivity photo() throws Exception {
        return start(InstaProfilePhotoActivity.class, new Intent(app(), InstaProfilePhotoActivity.class)
                .putExtra("media_url", standIn() + "media/ana_hd.png"));
    }

    @Test
    public void downloadIsEnqueuedAndTurnsIntoOpenWhenFinished() throws Exception {
        // Storage is granted before start, so the first tap enqueues at once instead of asking.
        grantStorage();
        InstaProfilePhotoActivity activity = photo();
        View download = activity.findViewById(R.id.btnDownload);
        View open = activity.findViewById(R.id.btnOpen);
        assertEquals(View.GONE, open.getVisibility());

        download.performClick();
        // Once the request is queued, the button stays disabled until the awaited download reports
        // back.
        assertFalse(download.isEnabled());
        assertEquals(standIn() + "media/ana_hd.png", requested(0));
        // The screen must match a completion to its own request, so finishing index 1 first leaves
        // Open hidden.
        downloadFinished(1);  // not the awaited download
        assertEquals(View.GONE, open.getVisibility());
        downloadFinished(0);
        assertEquals(View.VISIBLE, open.getVisibility());
        // After the matching completion, Open takes the place of Download.
        assertEquals(View.GONE, download.getVisibility());

        open.performClick();
        // Open must start a view intent for the saved ana_hd.png and leave the button usable.
        assertViews(next(), "ana_hd.png");
        assertTrue(open.isEnabled());
    }

    @Test
    public void shareFetchesThePhotoFirstAndDownloadNeedsStorage() throws Exception {
        // grantStorage() is not called here, so the first tap must ask for WRITE_EXTERNAL_STORAGE
        // and queue nothing.
        legacyGallery();
        InstaProfilePhotoActivity activity = photo();
        View download = activity.findViewById(R.id.btnDownload);
        download.performClick();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(0, shadowOf(downloads()).getRequestCount());
        // This consumes the permission screen's intent, so the later next() returns the share
        // intent.
        next();  // the permission screen
        // granted there: Download is tapped again
        assertTrue(download.isEnabled());
        grantStorage();
        download.performClick();
        assertEquals(standIn() + "media/ana_hd.png", requested(0));

        activity.findViewById(R.id.btnShare).performClick();
        // The one-element array lets the lambda keep the intent it polled, because a lambda cannot
        // assign a local variable.
        Intent[] shared = new Intent[1];
        // Share fetches the photo before sending it, so the intent arrives later and is polled
        // for.
        await(() -> (shared[0] = next()) != null);
        assertViews(shared[0], "ana_hd.png");
        // Share is enabled again once the intent has gone out.
        assertTrue(activity.findViewById(R.id.btnShare).isEnabled());
    }
}
