/*
 * Sets up process-wide services when the Android application starts. onCreate builds the Dagger
 * component, records this object and the saved night-mode flag, then starts analytics, OneSignal
 * push handling and Crashlytics reporting. The component, instance and analytics are static, so
 * the getters return them only after onCreate has run. The saved language is applied to the base
 * context on attach and again on each configuration change.
 */
package com.dalbetix.the1app;

import android.content.Context;
import android.content.res.Configuration;
import android.preference.PreferenceManager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.dalbetix.the1app.di.AppComponent;
import com.dalbetix.the1app.di.DaggerAppComponent;
import com.dalbetix.the1app.di.module.AppModule;
import com.dalbetix.the1app.utils.LocaleUtils;
import com.onesignal.OneSignal;

public class AppApplication extends androidx.multidex.MultiDexApplication {
    /**
     * Null until onCreate builds it; getAppComponent returns whatever is stored here.
     */
    private static AppComponent appComponent;
    private static AppApplication instance;
    static FirebaseAnalytics analytics;
    private boolean nightMode = false;

    public static AppComponent getAppComponent() {
        return appComponent;
    }

    public static FirebaseAnalytics getAnalytics() {
        return analytics;
    }

    public static AppApplication getInstance() {
        if (instance == null) {
            instance = new AppApplication();
        }
        return instance;
    }

    public boolean isNightMode() {
        return nightMode;
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Wraps the base context before the superclass stores it, so resources loaded through this
        // application use the saved language.
        super.attachBaseContext(LocaleUtils.applySavedLanguage(base));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Applied again after each configuration change, once the superclass has handled the new
        // configuration.
        LocaleUtils.applySavedLanguage(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        DaggerAppComponent.Builder builder = DaggerAppComponent.newBuilder();
        builder.setAppModule(new AppModule(this));
        appComponent = builder.build();
        instance = this;
        nightMode = PreferenceManager.getDefaultSharedPreferences(this)
                .getBoolean("NIGHT_MODE", false);
        analytics = FirebaseAnalytics.getInstance(this);

        OneSignal.Builder oneSignalBuilder = OneSignal.startInit(this);
        oneSignalBuilder.inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification);
        oneSignalBuilder.unsubscribeWhenNotificationsAreDisabled(true);
        oneSignalBuilder.init();

        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
    }
}
