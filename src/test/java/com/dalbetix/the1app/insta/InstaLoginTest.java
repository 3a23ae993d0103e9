/*
 * Logs in by feeding page-finished events straight into the login WebView's client, then logs out
 * from the post screen, checking at each step the login flag that LaunchCounter keeps. The test
 * decides when each page load ends and in what order. The session cookie set by sessionCookie is
 * the state both halves share. Login reads it when the home page finishes, and logout must remove
 * it together with the stored user name.
 */
package com.dalbetix.the1app.insta;

import static com.dalbetix.the1app.insta.InstaTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dalbetix.the1app.R;
import com.dalbetix.the1app.view.insta.InstaLoginActivity;
import com.dalbetix.the1app.view.insta.InstagramPostActivity;
import com.dalbetix.the1app.whatsdelete.service.LaunchCounter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Logging in through Instagram's page (the stand-in's) and logging out again. */
@RunWith(RobolectricTestRunner.class)
public class InstaLoginTest {

    @Test
    public void loginStoresTheStateAndReturnsOkAndLogoutClearsIt() throws Exception {
        // No extras are passed, so the activity picks the login URL by itself, as the next
        // assertion checks.
        InstaLoginActivity login = start(InstaLoginActivity.class, new Intent());
        WebView page = login.findViewById(R.id.webview);
        assertEquals(standIn() + "accounts/login/", shadowOf(page).getLastLoadedUrl());
        // The client comes from the shadow, so the test reports page ends itself and nothing waits
        // on real loading.
        WebViewClient client = shadowOf(page).getWebViewClient();

        // the login form has loaded: no session yet, the screen stays
        client.onPageFinished(page, standIn() + "accounts/login/");
        assertFalse(login.isFinishing());
        assertFalse(new LaunchCounter(app()).isLoggedIn());

        // the form is sent: Instagram sets the session cookie and loads its home page
        sessionCookie("me.tester");
        // Order matters: the cookie is set before the home page finishes, because the finish of
        // that URL is the event that must find the session.
        client.onPageFinished(page, standIn());
        assertTrue(login.isFinishing());
        // RESULT_OK is -1, the value the post and profile tests hand back through receiveResult
        // after a login.
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        // A new LaunchCounter is built for each check, so the flag must have been written where a
        // fresh instance reads it.
        assertTrue(new LaunchCounter(app()).isLoggedIn());

        // logout, from the user name a screen shows
        PreferenceManager.getDefaultSharedPreferences(app()).edit().putString("insta_user_name", "me.tester").apply();
        // The name is put into default preferences before the screen starts, because the screen
        // shows it from there on creation.
        InstagramPostActivity screen = start(InstagramPostActivity.class, new Intent());
        View userName = screen.findViewById(R.id.tvUserName);
        assertEquals("me.tester", text(screen, R.id.tvUserName));
        // Tapping the name must only ask for confirmation; nothing is cleared until the positive
        // button.
        userName.performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app().getString(R.string.logout_message), shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // settle() lets the work posted by the click run before the checks.
        settle();
        // Logout must clear the cookie for the base URL, the LaunchCounter flag and the stored
        // name, and also empty the label of the screen that is still open.
        assertNull(CookieManager.getInstance().getCookie(standIn()));
        assertFalse(new LaunchCounter(app()).isLoggedIn());
        assertNull(PreferenceManager.getDefaultSharedPreferences(app()).getString("insta_user_name", null));
        assertEquals("", text(screen, R.id.tvUserName));
    }
}
