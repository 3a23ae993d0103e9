/*
 * Wraps the app's default SharedPreferences, so every instance, whatever its context, sees the
 * same values. Missing keys read as defaults: a launch count of 0, logged out, and every switch
 * on. Writes use apply, which updates memory at once and saves to disk in the background.
 */
package com.dalbetix.the1app.whatsdelete.service;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's preferences as its screens and services read them. The switches default to on, and
 * nothing in the app turns them off.
 */
public class LaunchCounter {
    private final SharedPreferences preferences;

    public LaunchCounter(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public int getLaunchCount() {
        // 0 before the first setLaunchCount.
        return preferences.getInt("launch_count", 0);
    }

    public void setLaunchCount(int count) {
        preferences.edit().putInt("launch_count", count).apply();
    }

    /**
     * Set on Instagram login and cleared by DialogHelper's logout.
     */
    public boolean isLoggedIn() {
        // Reading and writing must use the same key, is_instagram_logged_iin, for the login state
        // to carry over.
        return preferences.getBoolean("is_instagram_logged_iin", false);
    }

    public void setLoggedIn(boolean loggedIn) {
        preferences.edit().putBoolean("is_instagram_logged_iin", loggedIn).apply();
    }

    public boolean isServiceEnabled() {
        return preferences.getBoolean("service_enabled", true);
    }

    public boolean isNotifyEnabled() {
        return preferences.getBoolean("notify_enabled", true);
    }

    public boolean isMonitoringEnabled() {
        return preferences.getBoolean("monitoring_enabled", true);
    }

    public boolean isDeleteNotificationEnabled() {
        return preferences.getBoolean("delete_notification_enabled", true);
    }
}
