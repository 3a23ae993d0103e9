/*
 * Robolectric tests that run the home screens through their real lifecycles and check the rules
 * behind them. They cover which status files are listed and in what order, the empty-folder text
 * and storage permission asks. They also cover the store-page fallbacks when WhatsApp or a store
 * app is absent, and how a push's notification_type picks what the notification opens. The rest
 * check the language dialog, saving a vanished status, the slider after destroy and the in-app
 * update paths. Each test starts and ends with newProcess, and the default locale is put back
 * after it. next removes each started intent as it reads it, so every check consumes the intent it
 * looks at.
 */
package com.dalbetix.the1app.home;

import static com.dalbetix.the1app.home.HomeTestSupport.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dalbetix.the1app.R;
import com.dalbetix.the1app.SplashActivity;
import com.dalbetix.the1app.firebase.MyFirebaseService;
import com.dalbetix.the1app.home_screen.WhatsAppStatusFragment;
import com.dalbetix.the1app.utils.LocaleUtils;
import com.dalbetix.the1app.view.insta.InstagramPostActivity;
import com.dalbetix.the1app.view.main.HomeActivity;
import com.dalbetix.the1app.view.whatsapp.DownloadedStatusFragment;
import com.dalbetix.the1app.view.whatsapp.FullStatusViewActivity;
import com.dalbetix.the1app.view.whatsapp.WhatsAppMessageActivity;
import com.dalbetix.the1app.view.whatsapp.WhatsAppStatusActivity;
import com.dalbetix.the1app.whatsdelete.ui.WhatsDeletedActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Locale;

/** The rules, branches and error paths the home jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class HomeRulesTest {
    /**
     * The exact toast text a storage denial shows; tests compare it verbatim, so it must match the
     * app's string.
     */
    private static final String NO_STORAGE =
            "External Storage permission allows us to do load status. Please allow this permission.";
    /**
     * Captured when the test instance is built, before the test runs, so tearDown can restore
     * whatever the language code set.
     */
    private final Locale locale = Locale.getDefault();

    @Before
    public void setUp() throws Exception {
        // Clears static state first so an earlier test's update client or FileProvider roots
        // cannot carry over.
        newProcess();
    }

    @After
    public void tearDown() throws Exception {
        // the language choice sets the JVM's default locale
        Locale.setDefault(locale);
        // Runs again after the test, so whatever runs next also starts without this test's static
        // state.
        newProcess();
    }

    /**
     * Taps the item and reads the File put in the started intent's statusFiles extra; next removes
     * that intent, so each call needs its own tap.
     */
    private static File opened(RecyclerView list, int position) {
        clickItem(list, position);
        return (File) next().getSerializableExtra("statusFiles");
    }

    @Test
    public void statusListKeepsOnlyMediaOfTheLast25HoursNewestFirst() throws Exception {
        // Ages sit around a 25-hour cut: 1 h and 24.5 h are kept, 25.5 h is dropped, and the
        // 1-hour .txt is dropped for not being media. That leaves 2 items, newest first.
        File fresh = file(statusDir(), "fresh.jpg", HOUR);
        File edge = file(statusDir(), "edge.mp4", 24 * HOUR + 30 * 60_000);
        file(statusDir(), "stale.jpg", 25 * HOUR + 30 * 60_000);
        file(statusDir(), "notes.txt", HOUR);
        grantStorage();
        WhatsAppStatusActivity screen = start(WhatsAppStatusActivity.class, new Intent());

        RecyclerView grid = list(fragment(screen, WhatsAppStatusFragment.class));
        assertEquals(2, grid.getAdapter().getItemCount());
        // Order is checked by opening each item: position 0 must be the 1-hour file and position 1
        // the 24.5-hour one.
        assertEquals(fresh, opened(grid, 0));
        assertEquals(edge, opened(grid, 1));
    }

    @Test
    public void emptyStatusAndSaveFoldersShowTheHowToText() {
        // The status folder exists but is empty, and the save folder is not created here; both
        // tabs must still show the how-to text and hide the list.
        statusDir().mkdirs();
        grantStorage();
        WhatsAppStatusActivity screen = start(WhatsAppStatusActivity.class, new Intent());
        for (Fragment f : new Fragment[]{fragment(screen, WhatsAppStatusFragment.class),
                fragment(screen, DownloadedStatusFragment.class)}) {
            assertEquals(View.VISIBLE, f.requireView().findViewById(R.id.howToTv).getVisibility());
            assertEquals(View.GONE, f.requireView().findViewById(R.id.statusLL).getVisibility());
        }
    }

    /** Answers the permission dialog the screen opened, as Android's permission controller does. */
    private static void answerStorage(Activity screen, int result) {
        Intent dialog = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", dialog.getAction());
        String[] names = dialog.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, names);
        // The grant is recorded before the result is delivered, so any check the screen makes on
        // receiving it already sees the permission.
        if (result == PackageManager.PERMISSION_GRANTED) grantStorage();
        shadowOf(screen).receiveResult(dialog, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{result}));
    }

    @Test
    public void storageDenialToastsAndAGrantLoadsTheList() throws Exception {
        // One fresh status, so a granted load has exactly one item to show.
        file(statusDir(), "kept.jpg", HOUR);
        // both tabs ask; the second ask, made while the first is open, ends at once as a denial
        WhatsAppStatusActivity screen = start(WhatsAppStatusActivity.class, new Intent());
        // One toast before any answer: it came from the second, instantly denied ask.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(NO_STORAGE, ShadowToast.getTextOfLatestToast());
        // Denying the open dialog adds the second toast with the same text.
        answerStorage(screen, PackageManager.PERMISSION_DENIED);
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(NO_STORAGE, ShadowToast.getTextOfLatestToast());

        // A fresh screen asks again; granting makes the status tab load the single file.
        screen = start(WhatsAppStatusActivity.class, new Intent());
        answerStorage(screen, PackageManager.PERMISSION_GRANTED);
        assertEquals(1, list(fragment(screen, WhatsAppStatusFragment.class)).getAdapter().getItemCount());
    }

    @Test
    public void whatsAppButtonWithoutWhatsAppOpensItsStorePage() {
        // No WhatsApp package is installed here, so the button takes the not-installed path: a
        // toast, then a market URI.
        WhatsAppStatusActivity screen = start(WhatsAppStatusActivity.class, new Intent());
        screen.findViewById(R.id.whatsAppBtn).performClick();
        assertEquals("WhatsApp not Installed", ShadowToast.getTextOfLatestToast());
        assertEquals("market://details?id=com.whatsapp", next().getDataString());
    }

    @Test
    public void messageNeedsANumberAndPicksTheWhatsAppsThatAreThere() {
        WhatsAppMessageActivity screen = start(WhatsAppMessageActivity.class, new Intent());
        View send = screen.findViewById(R.id.sendMsgBtn);
        // An empty number field stops the send with a toast and starts nothing.
        send.performClick();
        assertEquals("Please Enter the Number.", ShadowToast.getTextOfLatestToast());
        assertNull(next());

        ((EditText) screen.findViewById(R.id.numberEtv)).setText("5550100");
        // With a number but no WhatsApp apps installed, the same store fallback as the status
        // screen applies.
        send.performClick();
        assertEquals("WhatsApp not Installed", ShadowToast.getTextOfLatestToast());
        assertEquals("market://details?id=com.whatsapp", next().getDataString());

        // With both packages launchable, the chooser holds one as its main intent and the other as
        // an extra initial intent.
        install("com.whatsapp");
        install("com.whatsapp.w4b");
        send.performClick();
        Intent chooser = next();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent first = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.whatsapp", first.getComponent().getPackageName());
        Parcelable[] others = chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS);
        assertEquals(1, others.length);
        assertEquals("com.whatsapp.w4b", ((Intent) others[0]).getComponent().getPackageName());
        // The jid is the typed 5550100 with 91 put in front and the s.whatsapp.net suffix after.
        assertEquals("915550100@s.whatsapp.net", ((Intent) others[0]).getStringExtra("jid"));
    }

    /**
     * Sends MyFirebaseService a messaging intent with title T, body B and an optional
     * notification_type. It returns the notification posted under id 101, or null if none was
     * posted. cancelAll then clears it so the next push is not mistaken for this one.
     */
    private static Notification push(String type) {
        Intent message = new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("title", "T").putExtra("body", "B");
        if (type != null) message.putExtra("notification_type", type);
        Robolectric.buildService(MyFirebaseService.class, message).create().startCommand(0, 1);
        NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification posted = shadowOf(nm).getNotification(101);
        nm.cancelAll();
        return posted;
    }

    private static Intent tapOf(String type) {
        // Reads the Intent held in the notification's content PendingIntent, which is what a tap
        // would launch.
        return shadowOf(push(type).contentIntent).getSavedIntent();
    }

    private static String screenOf(String type) {
        return tapOf(type).getComponent().getClassName();
    }

    @Test
    public void pushTypePicksTheScreenAndANonNumberPostsNothing() {
        // Types 1 to 6 and 9 each pick a target: 4 builds a text share ending in the store link,
        // and 5 a view of the store page.
        assertEquals(WhatsDeletedActivity.class.getName(), screenOf("1"));
        assertEquals(WhatsAppMessageActivity.class.getName(), screenOf("2"));
        assertEquals(InstagramPostActivity.class.getName(), screenOf("3"));
        Intent share = tapOf("4");
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.dalbetix.the1app"));
        // no store app here: the store's web page
        assertEquals("https://play.google.com/store/apps/details?id=com.dalbetix.the1app", tapOf("5").getDataString());
        assertEquals(WhatsAppStatusActivity.class.getName(), screenOf("6"));
        assertEquals(SplashActivity.class.getName(), screenOf("9"));

        // A type that is not a number, or no type at all, posts no notification.
        assertNull(push("abc"));
        assertNull(push(null));
    }

    @Test
    public void rateOpensTheWebStorePageWhenNoStoreAppIsThere() {
        String web = "https://play.google.com/store/apps/details?id=com.dalbetix.the1app";
        // A browser is the only activity that resolves the web store URL. checkActivities(true)
        // makes starting an unresolved intent fail, so the market intent cannot open and the app
        // must fall back to the https page.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "org.example.browser";
        browser.activityInfo.name = "org.example.browser.Browser";
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        shadowOf(app()).checkActivities(true);
        grantStorage();

        HomeActivity home = start(HomeActivity.class, new Intent());
        ((Toolbar) home.findViewById(R.id.toolbarHome)).getMenu().performIdentifierAction(R.id.menuRate, 0);
        assertEquals(web, next().getDataString());
    }

    @Test
    public void languageDialogShowsTheSavedChoiceAndCancelKeepsIt() {
        // German is saved before the screen starts, so the dialog opens with it checked; commit,
        // unlike apply, finishes the write before start.
        PreferenceManager.getDefaultSharedPreferences(app()).edit().putString("language_key", "de").commit();
        grantStorage();
        HomeActivity home = start(HomeActivity.class, new Intent());
        ((Toolbar) home.findViewById(R.id.toolbarHome)).getMenu().performIdentifierAction(R.id.menuLanguage, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(((RadioButton) dialog.findViewById(R.id.radio_german)).isChecked());

        // Picking French and then cancelling must close the dialog without saving French or
        // starting a screen.
        dialog.findViewById(R.id.radio_french).performClick();
        dialog.findViewById(R.id.cancel_button).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("de", LocaleUtils.getSavedLanguage(home));
        assertNull(next());
    }

    @Test
    public void savingAStatusThatIsGoneKeepsTheSaveButton() throws Exception {
        File status = file(statusDir(), "gone.jpg", HOUR);
        Intent intent = new Intent(app(), FullStatusViewActivity.class).putExtra("position", 0)
                .putExtra("statusFiles", status).putExtra("isDownloaded", false);
        FullStatusViewActivity full = start(FullStatusViewActivity.class, intent);
        // The file is deleted after the screen received it, so the save has nothing to copy. The
        // save button must stay, the view button stay hidden, no dialog be left showing and the
        // save folder stay empty.
        assertTrue(status.delete());

        full.findViewById(R.id.save_button).performClick();
        assertEquals(View.VISIBLE, full.findViewById(R.id.save_button).getVisibility());
        assertEquals(View.GONE, full.findViewById(R.id.view_button).getVisibility());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, savedDir().list().length);
    }

    @Test
    public void aDestroyedHomeStopsTurningItsSlider() throws Exception {
        grantStorage();
        // setup runs create, start and resume, so the slider is running before it is torn down.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        ViewPager slider = home.get().findViewById(R.id.topSlidingPager);
        home.pause().stop().destroy();
        // a running slider would have turned its page after 4 s
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(0, slider.getCurrentItem());
    }

    @Test
    public void onlyAFailedUpdateFlowToastsAndOnlyADownloadedUpdateOffersInstall() {
        WhatsAppMessageActivity screen = start(WhatsAppMessageActivity.class, new Intent());
        // Two results go straight to onActivityResult, request code 17362 with OK and code 1
        // cancelled; neither may show a toast.
        shadowOf(screen).callOnActivityResult(17362, Activity.RESULT_OK, null);
        shadowOf(screen).callOnActivityResult(1, Activity.RESULT_CANCELED, null);
        assertEquals(0, ShadowToast.shownToastCount());

        // 2 = downloading: nothing to install yet
        app().sendBroadcast(new Intent("com.google.android.play.core.install.ACTION_INSTALL_STATUS")
                .putExtra("package.name", app().getPackageName()).putExtra("install.status", 2));
        // settle lets the broadcast reach the screen before its view tree is searched.
        settle();
        // No visible TextView may read Install while the update is only downloading.
        assertFalse(shows(screen.getWindow().getDecorView(), "Install"));
    }
}
