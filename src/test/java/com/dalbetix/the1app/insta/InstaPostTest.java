/*
 * Covers the post screen. A link arrives from a share intent, the text field or the clipboard. The
 * preview button fetches the post from the base URL that standIn() returns and hands the parsed
 * InstaPost to InstaPostPreviewActivity under media_data. A private post raises a dialog that
 * leads to the login screen, started for a result. Once a session cookie exists and the result
 * comes back, the same link is fetched again. Fetches finish later than the click, so opened()
 * polls for the started intent before it reads it.
 */
package com.dalbetix.the1app.insta;

import static com.dalbetix.the1app.insta.InstaTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.widget.EditText;

import com.dalbetix.the1app.R;
import com.dalbetix.the1app.view.insta.InstaLoginActivity;
import com.dalbetix.the1app.view.insta.InstaPost;
import com.dalbetix.the1app.view.insta.InstagramPostActivity;
import com.dalbetix.the1app.view.insta.model.InstaPostPreviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** A post link is fetched from Instagram (the stand-in) and parsed into the preview. */
@RunWith(RobolectricTestRunner.class)
public class InstaPostTest {

    private static EditText link(InstagramPostActivity activity) {
        return activity.findViewById(R.id.urlEtv);
    }

    /**
     * Waits for the next started intent, checks that it targets the preview, and returns the
     * InstaPost parcel the preview reads from media_data.
     */
    private static InstaPost opened() throws Exception {
        Intent[] opened = new Intent[1];
        await(() -> (opened[0] = next()) != null);
        assertOpens(InstaPostPreviewActivity.class, opened[0]);
        return opened[0].getParcelableExtra("media_data");
    }

    @Test
    public void sharedLinkIsFetchedFromTheStandInAndPreviewed() throws Exception {
        standIn();
        // The shared text has spaces around it, so the screen must trim it before it fetches and
        // parses the post.
        InstagramPostActivity activity = start(InstagramPostActivity.class, new Intent(Intent.ACTION_SEND)
                .setType("text/plain").putExtra(Intent.EXTRA_TEXT, "  https://www.instagram.com/p/ANA2TRIP/ "));
        activity.findViewById(R.id.previewBtn).performClick();
        InstaPost post = opened();
        // The InstaPost fields carry other data than their names: postId holds the user name,
        // thumbnailUrl the caption and videoUrl the avatar URL, just as InstaPreviewTest.open
        // fills them.
        assertEquals("ana.lima", post.getPostId());
        assertEquals("Our trip, day one", post.getThumbnailUrl());
        assertEquals(standIn() + "media/ana.png", post.getVideoUrl());
        // Both items are kept in order, and the second keeps its video flag and .mp4 URL.
        assertEquals(2, post.getMediaList().size());
        assertTrue(post.getMediaList().get(1).isVideo());
        assertEquals(standIn() + "media/ana_p2b.mp4", post.getMediaList().get(1).getUrl());
    }

    @Test
    public void privatePostAsksToLogInAndTheLoggedInPageNamesTheViewer() throws Exception {
        InstagramPostActivity activity = start(InstagramPostActivity.class, new Intent());
        // This time the link is typed into the field, built on the standIn() base, with no share
        // intent.
        link(activity).setText(standIn() + "p/BEN1HIDDEN/");
        activity.findViewById(R.id.previewBtn).performClick();
        String ask = app().getString(R.string.insta_link_error);
        // The dialog shows only after the fetch returns, so the wait checks both that a dialog
        // exists and that it carries the login-error message.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ask.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        // Login is started for a result with request code 1, the same code the profile and search
        // screens use.
        assertEquals(1, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        Intent login = next();
        assertOpens(InstaLoginActivity.class, login);

        // logged in, the page comes in its graphql form and the post is fetched again
        sessionCookie("me.tester");
        // -1 is RESULT_OK, what InstaLoginActivity sets after a login. The cookie is set first so
        // that the fetch this result triggers finds a session.
        shadowOf(activity).receiveResult(login, -1, null);
        InstaPost post = opened();
        assertEquals("ben.quiet", post.getPostId());
        // For this logged-in form of the page, imageUrl carries the full name rather than an
        // image.
        assertEquals("Ben Quiet", post.getImageUrl());
        assertEquals(standIn() + "media/ben_p1.png", post.getMediaList().get(0).getUrl());
        // The logged-in page names the viewer, and that name is stored under insta_user_name, the
        // key the post screen shows and logout clears.
        assertEquals("me.tester", PreferenceManager.getDefaultSharedPreferences(app()).getString("insta_user_name", null));
    }

    @Test
    public void emptyLinkAndNoNetworkGiveToasts() throws Exception {
        InstagramPostActivity activity = start(InstagramPostActivity.class, new Intent());
        // Text made only of spaces counts as empty: a toast appears and nothing is fetched.
        link(activity).setText("   ");
        activity.findViewById(R.id.previewBtn).performClick();
        assertEquals(app().getString(R.string.paste_link_msg), ShadowToast.getTextOfLatestToast());

        link(activity).setText(standIn() + "p/ANA1SUNSET/");
        // With no active network, the tap must stop at the toast before any fetch.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        activity.findViewById(R.id.previewBtn).performClick();
        assertEquals(app().getString(R.string.no_internet_message), ShadowToast.getTextOfLatestToast());
        // Neither tap started any activity.
        assertNull(next());
    }

    @Test
    public void sharedAndCopiedInstagramLinksFillTheField() {
        String shared = "https://www.instagram.com/p/ANA1SUNSET/";
        InstagramPostActivity activity = start(InstagramPostActivity.class,
                new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, shared));
        assertEquals(shared, link(activity).getText().toString());

        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        // Clipboard text that is not an Instagram link leaves the shared link in the field.
        clipboard.setPrimaryClip(ClipData.newPlainText("x", "not a link"));
        // The clipboard is read when the window gains focus, so the test calls
        // onWindowFocusChanged after each clipboard change.
        activity.onWindowFocusChanged(true);
        assertEquals(shared, link(activity).getText().toString());
        clipboard.setPrimaryClip(ClipData.newPlainText("x", "https://www.instagram.com/p/BEL1CAKE/"));
        activity.onWindowFocusChanged(true);
        assertEquals("https://www.instagram.com/p/BEL1CAKE/", link(activity).getText().toString());
    }
}
