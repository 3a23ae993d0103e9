/*
 * Each test sets up files, packages or permissions through HomeTestSupport's static helpers, then
 * starts a screen under Robolectric. It drives that screen with clicks, menu actions, broadcasts
 * or a service start, and checks the started intents, views, toasts and notifications. setUp and
 * tearDown both call newProcess. tearDown also restores the default locale saved when the test
 * instance was built.
 */
package com.dalbetix.the1app.home;

import static com.dalbetix.the1app.home.HomeTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dalbetix.the1app.R;
import com.dalbetix.the1app.firebase.MyFirebaseService;
import com.dalbetix.the1app.home_screen.WhatsAppStatusFragment;
import com.dalbetix.the1app.instaprofile.InstagramUserSearchActivity;
import com.dalbetix.the1app.utils.DownloadCompleteReceiver;
import com.dalbetix.the1app.utils.DownloadUtils;
import com.dalbetix.the1app.utils.LocaleUtils;
import com.dalbetix.the1app.utils.NoSwipeViewPager;
import com.dalbetix.the1app.view.FAQActivity;
import com.dalbetix.the1app.view.StatusGridAdapter;
import com.dalbetix.the1app.view.insta.InstagramPostActivity;
import com.dalbetix.the1app.view.main.HomeActivity;
import com.dalbetix.the1app.view.main.HomeSlideFragment;
import com.dalbetix.the1app.view.whatsapp.DownloadedStatusFragment;
import com.dalbetix.the1app.view.whatsapp.FullStatusViewActivity;
import com.dalbetix.the1app.view.whatsapp.WhatsAppMessageActivity;
import com.dalbetix.the1app.view.whatsapp.WhatsAppStatusActivity;
import com.dalbetix.the1app.whatsdelete.ui.WhatsDeletedActivity;
import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Locale;

/**
 * One test for each job of home, statuses, messaging, guide, push, update, ads and downloads, run
 * from the job's start.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    /**
     * Captured when JUnit builds the test instance, which happens before setUp and before any test
     * changes the default.
     */
    private final Locale locale = Locale.getDefault();

    @Before
    public void setUp() throws Exception {
        newProcess();
    }

    @After
    public void tearDown() throws Exception {
        // the language choice sets the JVM's default locale
        Locale.setDefault(locale);
        newProcess();
    }

    /**
     * Checks one home card: its title matches the string resource, its logo has a drawable, and a
     * click opens the given activity.
     */
    private static void assertCard(Activity home, int card, int title, Class<?> opens) {
        View view = home.findViewById(card);
        assertEquals(home.getString(title), text(view, R.id.tvtitle));
        assertNotNull(((ImageView) view.findViewById(R.id.logoImageView)).getDrawable());
        view.performClick();
        assertOpened(opens);
    }

    @Test
    public void homeCardsSliderRecentStatusesAndBack() throws Exception {
        // With the 25-hour window, the files aged 1 and 3 hours count and the 30-hour one does
        // not, which gives the 2 rows asserted below.
        file(statusDir(), "new.jpg", HOUR);
        file(statusDir(), "older.mp4", 3 * HOUR);
        file(statusDir(), "expired.jpg", 30 * HOUR);
        grantStorage();
        HomeActivity home = start(HomeActivity.class, new Intent());

        assertCard(home, R.id.includeStatusCard, R.string.home_status_card_title, WhatsAppStatusActivity.class);
        assertCard(home, R.id.includeDeleteCard, R.string.recover_card_header, WhatsDeletedActivity.class);
        assertCard(home, R.id.includeSendMessageCard, R.string.home_message_card_title, WhatsAppMessageActivity.class);
        assertCard(home, R.id.includeInstaPost, R.string.home_posts_card_title, InstagramPostActivity.class);
        assertCard(home, R.id.includeInstaProfile, R.string.home_profile_card_title, InstagramUserSearchActivity.class);

        // recent row: the statuses of the last 25 hours
        RecyclerView row = list(fragment(home, WhatsAppStatusFragment.class));
        assertEquals(2, row.getAdapter().getItemCount());
        // View all opens the full status screen.
        home.findViewById(R.id.tvViewAll).performClick();
        assertOpened(WhatsAppStatusActivity.class);

        // the slider turns a page every 2 s (its timer runs on real time)
        ViewPager slider = home.findViewById(R.id.topSlidingPager);
        assertEquals(3, slider.getAdapter().getCount());
        // Polls for at most 8 s of wall time, sleeping 100 ms and then idling the main looper so
        // the timer's posted page change runs.
        long end = System.currentTimeMillis() + 8000;
        while (slider.getCurrentItem() == 0 && System.currentTimeMillis() < end) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Only the first turn is checked: page 0 to page 1.
        assertEquals(1, slider.getCurrentItem());
        settle();
        // Indexed by each slide fragment's position argument: 0 opens InstagramUserSearchActivity,
        // 1 WhatsDeletedActivity, 2 WhatsAppMessageActivity.
        Class<?>[] opens = {InstagramUserSearchActivity.class, WhatsDeletedActivity.class, WhatsAppMessageActivity.class};
        int clicked = 0;
        // Clicks every slide fragment the manager holds, in whatever order it lists them; the
        // count check below requires all three.
        for (androidx.fragment.app.Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (!(f instanceof HomeSlideFragment)) continue;
            f.requireView().findViewById(R.id.container).performClick();
            assertOpened(opens[f.requireArguments().getInt("position")]);
            clicked++;
        }
        assertEquals(3, clicked);

        // Back asks first; No keeps the app, Yes closes it
        home.onBackPressed();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(home.getString(R.string.msg_close_app), text(ask.getWindow().getDecorView(), android.R.id.message));
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        settle();
        assertFalse(home.isFinishing());
        home.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertTrue(home.isFinishing());
    }

    @Test
    public void homeMenu() {
        grantStorage();
        HomeActivity home = start(HomeActivity.class, new Intent());
        Menu menu = ((Toolbar) home.findViewById(R.id.toolbarHome)).getMenu();
        // Six entries: how to use, help, share, rate, privacy and language, each exercised below.
        assertEquals(6, menu.size());

        menu.performIdentifierAction(R.id.menuHowToUse, 0);
        assertOpened(FAQActivity.class);
        // Help opens the same FAQ screen as how to use.
        menu.performIdentifierAction(R.id.menuHelp, 0);
        assertOpened(FAQActivity.class);
        menu.performIdentifierAction(R.id.menuShareApp, 0);
        Intent share = next();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // Only the end of the share text is fixed, so the text before the store link may change.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)
                .endsWith("https://play.google.com/store/apps/details?id=com.dalbetix.the1app"));
        // Rate and privacy each open their link as the intent's data.
        menu.performIdentifierAction(R.id.menuRate, 0);
        assertEquals("market://details?id=com.dalbetix.the1app", next().getDataString());
        menu.performIdentifierAction(R.id.menuPrivacy, 0);
        assertEquals("https://policies.example/privacy_policy_status_downloader.html", next().getDataString());

        menu.performIdentifierAction(R.id.menuLanguage, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // English is checked at first.
        assertTrue(((RadioButton) dialog.findViewById(R.id.radio_english)).isChecked());
        dialog.findViewById(R.id.radio_hindi).performClick();
        dialog.findViewById(R.id.set_btn).performClick();
        // Set saves the choice before restarting, so the saved value can be read here.
        assertEquals("hi", LocaleUtils.getSavedLanguage(home));
        Intent restart = next();
        // The restart intent clears the task, so the old home screen does not stay under the new
        // one.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        HomeActivity restarted = follow(HomeActivity.class, restart);
        // The restarted home applies the saved language to its configuration.
        assertEquals("hi", restarted.getResources().getConfiguration().getLocales().get(0).getLanguage());

        // Set without a change keeps the saved language
        ((Toolbar) restarted.findViewById(R.id.toolbarHome)).getMenu().performIdentifierAction(R.id.menuLanguage, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.set_btn).performClick();
        assertEquals("hi", LocaleUtils.getSavedLanguage(restarted));
    }

    @Test
    public void statusScreenListsRecentStatusesNewestFirst() throws Exception {
        grantStorage();
        // no status folder on the phone: the how-to text, as for an empty one
        WhatsAppStatusActivity none = start(WhatsAppStatusActivity.class, new Intent());
        assertEquals(View.VISIBLE, fragment(none, WhatsAppStatusFragment.class).requireView().findViewById(R.id.howToTv).getVisibility());

        file(statusDir(), "a.jpg", 2 * HOUR);
        // b.mp4 is one hour old and a.jpg two, so b comes first and is what the first tap opens.
        File newest = file(statusDir(), "b.mp4", HOUR);
        // The package is installed so the screen's WhatsApp button has an app to open.
        install("com.whatsapp");
        WhatsAppStatusActivity screen = start(WhatsAppStatusActivity.class, new Intent());

        TabLayout tabs = screen.findViewById(R.id.tab_layout);
        assertEquals("Recent", tabs.getTabAt(0).getText().toString());
        assertEquals("Saved", tabs.getTabAt(1).getText().toString());
        RecyclerView grid = list(fragment(screen, WhatsAppStatusFragment.class));
        assertTrue(grid.getAdapter() instanceof StatusGridAdapter);
        assertEquals(2, grid.getAdapter().getItemCount());
        clickItem(grid, 0);
        Intent opened = next();
        assertEquals(FullStatusViewActivity.class.getName(), opened.getComponent().getClassName());
        // The intent carries the tapped File itself as a Serializable extra.
        assertEquals(newest, opened.getSerializableExtra("statusFiles"));

        screen.findViewById(R.id.whatsAppBtn).performClick();
        assertEquals("com.whatsapp", next().getComponent().getPackageName());
    }

    @Test
    public void oneStatusIsShownSavedViewedAndShared() throws Exception {
        File status = file(statusDir(), "IMG1.jpg", HOUR);
        grantStorage();
        WhatsAppStatusActivity screen = start(WhatsAppStatusActivity.class, new Intent());
        clickItem(list(fragment(screen, WhatsAppStatusFragment.class)), 0);
        FullStatusViewActivity full = follow(FullStatusViewActivity.class, next());

        // A .jpg shows in the image view and hides the video view.
        assertEquals(View.VISIBLE, full.findViewById(R.id.imgDisplay).getVisibility());
        assertEquals(View.GONE, full.findViewById(R.id.videoView).getVisibility());
        // Saving puts one file in the saved folder; only the name's ending is checked, so a prefix
        // may be added.
        full.findViewById(R.id.save_button).performClick();
        File[] saved = savedDir().listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith("1.jpg"));
        // After a save, the save button hides and the view button appears.
        assertEquals(View.GONE, full.findViewById(R.id.save_button).getVisibility());
        assertEquals(View.VISIBLE, full.findViewById(R.id.view_button).getVisibility());
        assertEquals(full.getString(R.string.download_completed), ShadowToast.getTextOfLatestToast());

        full.findViewById(R.id.view_button).performClick();
        Intent view = next();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The saved file opens as a content URI, not a file URI, and its path ends with the saved
        // file's name.
        assertEquals("content", view.getData().getScheme());
        assertTrue(view.getData().getPath().endsWith(saved[0].getName()));

        full.findViewById(R.id.share_button).performClick();
        Intent chooser = next();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // Sharing goes through a chooser; the wrapped intent's stream must end with the status
        // file's name.
        assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith(status.getName()));
    }

    @Test
    public void savedTabListsSavedStatusesNewestFirst() throws Exception {
        // old.jpg is 5 hours old and new.mp4 1 hour, so new.mp4 comes first.
        file(savedDir(), "old.jpg", 5 * HOUR);
        File newest = file(savedDir(), "new.mp4", HOUR);
        grantStorage();
        WhatsAppStatusActivity screen = start(WhatsAppStatusActivity.class, new Intent());
        ((TabLayout) screen.findViewById(R.id.tab_layout)).getTabAt(1).select();
        settle();

        RecyclerView grid = list(fragment(screen, DownloadedStatusFragment.class));
        assertEquals(2, grid.getAdapter().getItemCount());
        clickItem(grid, 0);
        Intent opened = next();
        assertEquals(newest, opened.getSerializableExtra("statusFiles"));
        // isDownloaded marks a file from the saved folder; the full view then hides the save
        // button.
        assertTrue(opened.getBooleanExtra("isDownloaded", false));
        FullStatusViewActivity full = follow(FullStatusViewActivity.class, opened);
        assertEquals(View.GONE, full.findViewById(R.id.save_button).getVisibility());
        // An .mp4 shows in the video view.
        assertEquals(View.VISIBLE, full.findViewById(R.id.videoView).getVisibility());
        full.findViewById(R.id.view_button).performClick();
        // View opens the saved mp4 itself.
        assertTrue(next().getData().getPath().endsWith("new.mp4"));
    }

    @Test
    public void messageToAnUnsavedNumberOpensWhatsAppChat() {
        install("com.whatsapp");
        WhatsAppMessageActivity screen = start(WhatsAppMessageActivity.class, new Intent());
        // The country picker starts at +91.
        assertEquals("+91", text(screen.findViewById(android.R.id.content), R.id.ccp));
        ((EditText) screen.findViewById(R.id.numberEtv)).setText("98765 43210");
        ((EditText) screen.findViewById(R.id.messageEtv)).setText("Hello");
        screen.findViewById(R.id.sendMsgBtn).performClick();

        Intent chat = next();
        assertEquals("com.whatsapp/com.whatsapp.Conversation", chat.getComponent().flattenToString());
        // The jid joins the digits of the country code and of the number, with no '+' or spaces:
        // "+91" and "98765 43210" give 919876543210.
        assertEquals("919876543210@s.whatsapp.net", chat.getStringExtra("jid"));
        assertEquals("Hello", chat.getStringExtra(Intent.EXTRA_TEXT));

        // another country code, entered in the picker
        ((EditText) screen.findViewById(R.id.ccp)).setText("+44");
        ((EditText) screen.findViewById(R.id.numberEtv)).setText("7700 900123");
        screen.findViewById(R.id.sendMsgBtn).performClick();
        // +44 and "7700 900123" give 447700900123, so the picker's code is read again on each
        // send.
        assertEquals("447700900123@s.whatsapp.net", next().getStringExtra("jid"));
    }

    @Test
    public void howToUseGuide() {
        // tab_position 1 opens on the second tab.
        FAQActivity faq = start(FAQActivity.class, new Intent().putExtra("tab_position", 1));
        TabLayout tabs = faq.findViewById(R.id.tabLayout);
        assertEquals(2, tabs.getTabCount());
        assertEquals(faq.getString(R.string.how_to_use_whatsapp), tabs.getTabAt(0).getText().toString());
        NoSwipeViewPager pager = faq.findViewById(R.id.viewPager);
        assertEquals(1, pager.getCurrentItem());
        // NoSwipeViewPager refuses to intercept or handle touches, so only code changes its page.
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0);
        assertFalse(pager.onInterceptTouchEvent(down));
        assertFalse(pager.onTouchEvent(down));

        // each guide page holds a step slider; the WhatsApp one (5 steps) links to the settings
        // on its third step only, the Instagram one (4 steps) never
        int guides = 0;
        for (int i = 0; i < pager.getChildCount(); i++) {
            ViewPager steps = pager.getChildAt(i).findViewById(R.id.slider_viewPager);
            // Guides are told apart by step count; the next line then requires the other guide to
            // have exactly 4 steps.
            boolean whatsApp = steps.getAdapter().getCount() == 5;
            assertEquals(whatsApp ? 5 : 4, steps.getAdapter().getCount());
            Set<View> links = new HashSet<>();
            for (int step = 0; step < steps.getAdapter().getCount(); step++) {
                // Jumps without animation, then settles so the pages near that step are laid out.
                steps.setCurrentItem(step, false);
                settle();
                // ViewPager holds only nearby pages as children, so every step is scanned, and the
                // Set counts a link view once even when it stays attached across steps.
                for (int c = 0; c < steps.getChildCount(); c++) {
                    View link = steps.getChildAt(c).findViewById(R.id.tvOpenSetting);
                    if (link.getVisibility() == View.VISIBLE) links.add(link);
                }
            }
            assertEquals(whatsApp ? 1 : 0, links.size());
            if (whatsApp) {
                links.iterator().next().performClick();
                // The visible link opens the system's notification-listener settings.
                assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, next().getAction());
            }
            guides++;
        }
        // Both guide pages must be present as children of the pager.
        assertEquals(2, guides);
    }

    @Test
    public void pushMessageBecomesNotificationOpeningItsScreen() {
        Intent push = new Intent("com.google.firebase.MESSAGING_EVENT")
                .putExtra("title", "New feature").putExtra("body", "Statuses saved faster")
                .putExtra("notification_type", "6");
        // create, then one start command (flags 0, start id 1) carrying the push intent.
        Robolectric.buildService(MyFirebaseService.class, push).create().startCommand(0, 1);

        NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(nm).getAllNotifications();
        // Exactly one notification, with the push's title and body as its texts and a content
        // intent aimed at WhatsAppStatusActivity.
        assertEquals(1, posted.size());
        Notification n = posted.get(0);
        assertEquals("New feature", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Statuses saved faster", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(WhatsAppStatusActivity.class.getName(),
                shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void inAppUpdateOffersInstallAndReportsFailedFlow() {
        WhatsAppMessageActivity screen = start(WhatsAppMessageActivity.class, new Intent());
        // Play's store app tells the update client that the update has downloaded
        app().sendBroadcast(new Intent("com.google.android.play.core.install.ACTION_INSTALL_STATUS")
                .putExtra("package.name", app().getPackageName()).putExtra("install.status", 11));
        // settle lets the broadcast reach the update listener before the texts are checked.
        settle();
        View content = screen.getWindow().getDecorView();
        // The install prompt names the app by its app_name string.
        assertTrue(shows(content, screen.getString(R.string.app_name) + " has downloaded an app update!"));
        assertTrue(shows(content, "Install"));

        // A RESULT_CANCELED for request code 17362 must give the failure toast.
        shadowOf(screen).callOnActivityResult(17362, Activity.RESULT_CANCELED, null);
        assertEquals("App Update failed, please try again on the next app launch.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bannerRequestedWithoutBreakingTheScreen() {
        // Cleared first, so only AdView logs from this screen's start are seen.
        ShadowLog.clear();
        WhatsAppMessageActivity screen = start(WhatsAppMessageActivity.class, new Intent());
        assertTrue(screen.findViewById(R.id.adView) instanceof AdView);
        // A log under the AdView tag shows that a banner request was made; the send button staying
        // shown means the banner did not take over the screen.
        assertFalse(ShadowLog.getLogsForTag("AdView").isEmpty());
        assertTrue(screen.findViewById(R.id.sendMsgBtn).isShown());
    }

    @Test
    public void finishedDownloadHandsOnItsPathOnlyForTheAwaitedId() {
        List<String> paths = new ArrayList<>();
        // The callback collects each path the receiver hands on.
        DownloadCompleteReceiver receiver = new DownloadCompleteReceiver(paths::add);
        app().registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        long id = DownloadUtils.downloadFile(app(), "https://cdn.example/media/photo.jpg", 0);
        // The receiver reacts only to the id given here.
        receiver.setDownloadId(id);

        // A completion with any other id, here id + 1, must hand on nothing.
        app().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id + 1));
        settle();
        assertTrue(paths.isEmpty());

        app().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        settle();
        assertEquals(1, paths.size());
        // The expected file is the URL's last segment under The1App/InstaPost on external storage,
        // reported as a file URI string.
        File expected = new File(Environment.getExternalStorageDirectory(), "The1App/InstaPost/photo.jpg");
        assertEquals(android.net.Uri.fromFile(expected).toString(), paths.get(0));
    }
}
