/*
 * Static helpers for the Instagram tests. standIn() starts the server from a JSON stub once and
 * puts its URL in the instagram.url system property, and start() readies providers and launches an
 * activity. await() and row() alternate between advancing Robolectric's main looper and short real
 * sleeps until a condition holds, since network work runs on real threads. The rest read what the
 * app did: texts, started activities, DownloadManager requests, viewer intents, MediaStore inserts
 * caught by legacyGallery(), and a login cookie set by sessionCookie().
 */
package com.dalbetix.the1app.insta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.DownloadManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.PicassoProvider;

import instagram.InstagramStandIn;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** What the Instagram tests share: the stand-in Instagram, waiting, the started screens. */
final class InstaTestSupport {
    /**
     * Null until standIn() first runs; once set it is returned by every later call instead of
     * starting another server.
     */
    private static String url;

    private InstaTestSupport() {
    }

    /** The stand-in's base URL: started once, before the app's Instagram client reads it. */
    static synchronized String standIn() throws IOException {
        if (url == null) {
            url = InstagramStandIn.start(new File("stubs/instagram/instagram.json"), 0).url();
            System.setProperty("instagram.url", url);
        }
        return url;
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main thread (and its delays) until the condition holds; network work is real. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        // Ten seconds of real time, not looper time; past it the assertion fails with "timed out"
        // instead of looping forever.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Each round advances the main looper clock 100 ms, running due and delayed tasks,
            // then sleeps 20 ms so background threads can deliver their results.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        // A last 50 ms idle runs work that the change itself posted, before the caller asserts.
        settle();
    }

    static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    static <T extends Activity> T start(Class<T> cls, Intent intent) {
        // as at an app start: Android creates Picasso's provider, FileProvider reads its roots
        // afresh (Robolectric keeps statics between tests, each test has its own storage)
        Robolectric.setupContentProvider(PicassoProvider.class);
        // FileProvider caches parsed roots per authority in the static sCache; emptying it makes
        // the next lookup parse them against the current storage.
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        // setup() takes the activity through create, start and resume until it is visible.
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        return activity;
    }

    static Intent next() {
        // Each call consumes the oldest started intent, or yields null once none is left.
        return shadowOf(app()).getNextStartedActivity();
    }

    static void assertOpens(Class<?> cls, Intent started) {
        assertNotNull("no screen was opened", started);
        assertEquals(cls.getName(), started.getComponent().getClassName());
    }

    static void grantStorage() {
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Whether a TextView under the view shows exactly this text. */
    static boolean shows(View view, String text) {
        // Depth-first: the view itself, then each child in order; the instanceof test in the loop
        // condition keeps non-groups from being cast.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Lays the list out until the row at a position exists (a pager may still be scrolling to
     * it, a reload may still be binding), and gives that row back.
     */
    static View row(RecyclerView list, int position) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // An exact 1080 by 1920 measure and layout each round makes the RecyclerView bind rows
            // though it has no real window.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
            if (holder != null) {
                return holder.itemView;
            }
            assertTrue("row " + position + " not shown", System.currentTimeMillis() < end);
            // Between layouts the looper is idled 50 ms and 20 ms of real time pass, giving pager
            // scrolls and reloads time to reach the row.
            settle();
            Thread.sleep(20);
        }
    }

    static DownloadManager downloads() {
        return (DownloadManager) app().getSystemService(Context.DOWNLOAD_SERVICE);
    }

    /** The address an enqueued download fetches. */
    static String requested(long id) {
        // The inner shadow looks up the stored Request by id; the outer one reads the URI that
        // Request was built with.
        return shadowOf(shadowOf(downloads()).getRequest(id)).getUri().toString();
    }

    /** Android's broadcast for a finished download. */
    static void downloadFinished(long id) {
        // Any receiver registered for download completion gets it; settle() lets the looper
        // deliver the broadcast.
        app().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        settle();
    }

    /** The viewer intent for a file the app saved, through its FileProvider. */
    static void assertViews(Intent intent, String fileName) {
        assertNotNull("nothing was opened", intent);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("com.dalbetix.the1app.provider", intent.getData().getAuthority());
        // The failure message is the actual path, shown when it does not end with the app's
        // The1App/InstaPost folder and the file name.
        assertTrue(intent.getData().getPath(), intent.getData().getPath().endsWith("/The1App/InstaPost/" + fileName));
    }

    /**
     * The gallery (MediaStore) as a device gives it to this app, whose manifest asks for legacy
     * external storage: it takes file paths, which Robolectric's scoped fake refuses. Keeps what
     * the app registers.
     */
    static List<ContentValues> legacyGallery() {
        List<ContentValues> registered = new ArrayList<>();
        // Registered for MediaStore's authority in Robolectric's resolver, so the app's inserts
        // reach this provider.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            public boolean onCreate() {
                return true;
            }

            public Uri insert(Uri uri, ContentValues values) {
                registered.add(values);
                // Each insert gets the collection URI with the 1-based count appended: the second
                // insert returns the URI ending in /2.
                return Uri.withAppendedPath(uri, String.valueOf(registered.size()));
            }

            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                // Queries return null, getType returns null, and updates and deletes report zero
                // rows.
                return null;
            }

            public String getType(Uri uri) {
                return null;
            }

            public int delete(Uri uri, String selection, String[] args) {
                return 0;
            }

            public int update(Uri uri, ContentValues values, String selection, String[] args) {
                return 0;
            }
        });
        return registered;
    }

    /** Logs in at the stand-in's login page as the WebView would: its cookie goes to CookieManager. */
    static void sessionCookie(String user) throws IOException {
        HttpURLConnection post = (HttpURLConnection) new URL(standIn() + "accounts/login/").openConnection();
        // Redirects are not followed, so the 302 and its Set-Cookie header are read from the login
        // response itself.
        post.setInstanceFollowRedirects(false);
        post.setDoOutput(true);
        try (OutputStream out = post.getOutputStream()) {
            out.write(("username=" + user + "&password=secret").getBytes("UTF-8"));
        }
        assertEquals(302, post.getResponseCode());
        // The raw Set-Cookie header value is stored for the server's base URL.
        CookieManager.getInstance().setCookie(standIn(), post.getHeaderField("Set-Cookie"));
    }
}
