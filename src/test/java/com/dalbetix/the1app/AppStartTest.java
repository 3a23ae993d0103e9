/*
 * Robolectric starts SplashActivity from the launcher's intent and advances the main looper by 3 s
 * to see which screen opens next. startAndWait checks the version text, checks that nothing opens
 * before the delay, and checks that the splash finishes after it. The tests cover the plain start,
 * the two routes of the _user_name_ extra, and a back press during the delay.
 */
package com.dalbetix.the1app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.dalbetix.the1app.view.main.HomeActivity;
import com.dalbetix.the1app.whatsdelete.ui.ConversationActivity;
import com.dalbetix.the1app.whatsdelete.ui.WhatsDeletedActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** The launcher start and SplashActivity's routing. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    private Intent startAndWait(Intent launch) {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        assertEquals("App Version 1.0",
                ((TextView) splash.findViewById(R.id.tvAppVersion)).getText().toString());
        // Nothing may start during setup; routing waits for the delay.
        assertNull(shadowOf(splash).getNextStartedActivity());
        // idleFor runs every main-looper task due within 3000 ms, and the routing must be among
        // them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    private Intent launcherIntent() {
        AppApplication app = (AppApplication) RuntimeEnvironment.getApplication();
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    @Test
    public void launcherOpensHomeAfterThreeSeconds() {
        Intent launch = launcherIntent();
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        // AppApplication has started the app's parts before the first screen.
        assertNotNull(AppApplication.getAppComponent());
        assertNotNull(AppApplication.getAnalytics());

        Intent next = startAndWait(launch);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void userNameExtraRoutesToDeletedMediaOrToThatChat() {
        // The name default_user leads to the deleted-messages screen with isMedia true instead of
        // a chat.
        Intent next = startAndWait(launcherIntent().putExtra("_user_name_", "default_user"));
        assertEquals(WhatsDeletedActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isMedia", false));

        // Any other name opens ConversationActivity with that same name and PARAM_FROM_NOTI set.
        next = startAndWait(launcherIntent().putExtra("_user_name_", "Alice"));
        assertEquals(ConversationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Alice", next.getStringExtra("_user_name_"));
        assertTrue(next.getBooleanExtra("PARAM_FROM_NOTI", false));
    }

    @Test
    public void backWithinThreeSecondsOpensNothing() {
        ActivityController<SplashActivity> splash =
                Robolectric.buildActivity(SplashActivity.class, launcherIntent()).setup();
        splash.get().onBackPressed();
        // Destroying the splash before the delay ends must drop the pending routing, so idling
        // afterwards starts nothing.
        splash.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }
}
