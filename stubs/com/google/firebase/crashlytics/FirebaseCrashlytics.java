// Stand-in for Firebase Crashlytics, whose client starts only with the app ids its Gradle plugin
// generates and talks only to Google's servers: reports are kept in the log, not sent.
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    /**
     * The flag is only logged; Crashlytics keeps it across launches and acts on it.
     */
    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        Log.i("FirebaseCrashlytics", "collection enabled " + enabled);
    }

    public void setUserId(String id) {
        Log.i("FirebaseCrashlytics", "user id set");
    }

    public void recordException(Throwable throwable) {
        Log.w("FirebaseCrashlytics", "recorded", throwable);
    }
}
