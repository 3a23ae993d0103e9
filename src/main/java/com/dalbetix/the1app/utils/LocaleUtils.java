/*
 * Stores a chosen language code in default SharedPreferences and applies it as the locale. It sets
 * the JVM default and builds a Configuration carrying the new locale. On API 25 and above the
 * caller must use the returned Context, because only that context carries the new configuration.
 * On older versions the existing resources are updated in place and the same context is returned.
 * setLanguage saves and then applies; applySavedLanguage reads the stored code, "en" if none.
 */
package com.dalbetix.the1app.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.preference.PreferenceManager;

import java.util.Locale;

public class LocaleUtils {

    public static String getSavedLanguage(Context ctx) {
        SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(ctx);
        return mPrefs.getString(Pref_language_key, "en");
    }

    public static Context applySavedLanguage(Context ctx) {
        String lang = getSavedLanguage(ctx);
        return updateLocale(ctx, lang);
    }

    /**
     * Copies the current configuration so the live one is not mutated on newer versions. From API
     * 24 a single-entry LocaleList replaces the locale list; earlier versions set the locale
     * field.
     */
    private static Context updateLocale(Context ctx, String lang) {
        Locale newLocale = new Locale(lang);
        Locale.setDefault(newLocale);
        Resources res = ctx.getResources();
        Configuration currentConfig = res.getConfiguration();
        Configuration configuration = new Configuration(currentConfig);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LocaleList newLocaleList = new LocaleList(newLocale);
            LocaleList.setDefault(newLocaleList);
            configuration.setLocales(newLocaleList);
        } else {
            configuration.locale = newLocale;
        }
        // From API 25 a new context is created from the configuration; below that,
        // updateConfiguration changes the shared Resources instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            ctx = ctx.createConfigurationContext(configuration);
        } else {
            res.updateConfiguration(configuration, res.getDisplayMetrics());
        }
        return ctx;
    }

    public static Context setLanguage(Context ctx, String language) {
        // apply() writes the preference asynchronously, but the in-memory value is readable at
        // once by getSavedLanguage.
        saveLanguage(ctx, language);
        return updateLocale(ctx, language);
    }

    private static void saveLanguage(Context ctx, String language) {
        SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(ctx);
        SharedPreferences.Editor prefEditor = mPrefs.edit();
        prefEditor.putString(Pref_language_key, language).apply();
    }

    /**
     * The key under which the language code is stored in the default preferences.
     */
    private static final String Pref_language_key = "language_key";

}
