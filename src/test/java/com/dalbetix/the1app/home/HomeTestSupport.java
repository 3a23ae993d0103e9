/*
 * Shared helpers the home tests import statically. They reset per-process static state, start
 * activities through Robolectric and let the main looper settle, and read started intents. They
 * also grant storage, lay out WhatsApp's status folder and the app's save folder, install fake
 * packages, and find fragments, list items and visible texts. start always ends with settle, so
 * tests see laid-out views, and next takes started intents off the shadow application one by one.
 */
package com.dalbetix.the1app.home;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dalbetix.the1app.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

/** What the home tests share: the app, the started intents, the WhatsApp host and its files. */
final class HomeTestSupport {
    /**
     * One hour in milliseconds, used to age files through file.
     */
    static final long HOUR = 3_600_000L;

    private HomeTestSupport() {
    }

    /**
     * Each test is a new app process on Android; Play Core's update client and FileProvider keep
     * per-process state in static fields, which Robolectric's shared class loader keeps between
     * tests, so that state is dropped here.
     */
    static void newProcess() throws Exception {
        // Sets static field a of that class to null; a missing class or field throws here and
        // fails setUp.
        Field update = Class.forName("com.google.android.play.core.appupdate.w").getDeclaredField("a");
        update.setAccessible(true);
        update.set(null, null);
        // Empties FileProvider's static cache of path strategies, so roots are read again for this
        // test.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static Intent next() {
        // Removes and returns the next started activity intent, or null when none is queued.
        return shadowOf(app()).getNextStartedActivity();
    }

    static void assertOpened(Class<?> cls) {
        org.junit.Assert.assertEquals(cls.getName(), next().getComponent().getClassName());
    }

    /** Runs what is due on the main thread and lets the views be laid out. */
    static void settle() {
        // Only tasks due within 50 ms of looper time run; posts delayed longer stay queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    static <T extends Activity> T start(Class<T> cls, Intent intent) {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        return activity;
    }

    /** Starts the screen the app asked for with the given intent. */
    static <T extends Activity> T follow(Class<T> cls, Intent started) {
        // Fails with a clear message when no screen was started, an implicit intent was started,
        // or the wrong class was targeted.
        assertNotNull("no screen was opened", started);
        assertNotNull(started.getComponent());
        org.junit.Assert.assertEquals(cls.getName(), started.getComponent().getClassName());
        return start(cls, started);
    }

    static void grantStorage() {
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    static File statusDir() {
        // Where the status screens read from; only file and mkdirs create it.
        return new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");
    }

    static File savedDir() {
        // Where saved statuses go; nothing here creates it, so tests that list it rely on the app
        // to make it.
        return new File(Environment.getExternalStorageDirectory(), "The1App/WhatsAppStatus");
    }

    /**
     * Creates the folder if needed and writes six bytes. It backdates the modified time by
     * ageMillis, so 2 * HOUR gives a file two hours old.
     */
    static File file(File dir, String name, long ageMillis) throws IOException {
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{1, 2, 3, 4, 5, 6});
        }
        file.setLastModified(System.currentTimeMillis() - ageMillis);
        return file;
    }

    /** Installs an app with a launcher screen, as the package manager would report it. */
    static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        shadowOf(app().getPackageManager()).installPackage(info);
        // The launcher activity is packageName + .Main with a MAIN/LAUNCHER filter, so
        // launch-intent lookups for the package find it.
        ComponentName main = new ComponentName(packageName, packageName + ".Main");
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(main, filter);
    }

    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> cls) {
        // Returns the first attached fragment of the type; if there is none it throws
        // AssertionError naming the type rather than returning null.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return cls.cast(f);
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    static RecyclerView list(Fragment fragment) {
        // Both status tabs use scrollView_top for their list.
        return fragment.requireView().findViewById(R.id.scrollView_top);
    }

    static void clickItem(RecyclerView list, int position) {
        // Settles first so the RecyclerView has bound its holders; an item that is not laid out
        // has no holder and fails the assertion.
        settle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("item " + position + " not shown", holder);
        holder.itemView.performClick();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** True when some TextView under root shows exactly this text. */
    static boolean shows(View root, String text) {
        // isShown needs the view and all its ancestors to be visible and attached, so hidden text
        // does not count; groups are searched depth first.
        if (root instanceof TextView && root.isShown()
                && text.equals(((TextView) root).getText().toString())) return true;
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
