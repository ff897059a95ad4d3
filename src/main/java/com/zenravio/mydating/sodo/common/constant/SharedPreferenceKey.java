/*
 * Wraps reads and writes of string and boolean values in the default shared preferences, and
 * clears a fixed set of named preference files on reset. The nested classes hold the key and file
 * names. The save helpers use apply, so a write is visible in memory at once and reaches disk
 * asynchronously.
 */
package com.zenravio.mydating.sodo.common.constant;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.List;

public class SharedPreferenceKey {

    /**
     * Overwrites any existing value for the key; the messaging service stores its token through
     * this.
     */
    public static void saveSharePreferences(Context context, String key, String string) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor edit = pref.edit();
        edit.putString(key, string);
        edit.apply();
    }

    /**
     * Returns an empty string, not null, when the key is missing.
     */
    public static String getSharePreferences(Context context, String key) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        return pref.getString(key, "");
    }


    public static void saveSharePreferencesBoolean(Context context, String key, boolean value) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor edit = pref.edit();
        edit.putBoolean(key, value);
        edit.apply();
    }

    /**
     * defaultValue is the value returned when the key is absent.
     */
    public static boolean getSharePreferencesBoolean(Context context, String key, boolean defaultValue) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        return pref.getBoolean(key, defaultValue);
    }

    /**
     * Clears only the named files listed by getPreferenceNamesToReset, not the default
     * preferences, so values written by the helpers above survive a reset.
     */
    public static void clearPreferencesOnReset(Context context) {
        List<String> preferencesNameList = getPreferenceNamesToReset();

        for (String name : preferencesNameList) {
            SharedPreferences sharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
            sharedPreferences.edit().clear().apply();
        }

    }

    /**
     * Builds a new list on each call, so a caller can change it without affecting later resets.
     */
    public static List<String> getPreferenceNamesToReset() {
        List<String> names = new ArrayList<>();
        names.add(Notification.NOTIFICATION);
        names.add(AboutApp.NAME_ABOUT_APP);
        return names;
    }


    public static class AboutApp {

        public static final String NAME_ABOUT_APP = "setting_about_app";

    }

    /**
     * NOTIFICATION names a preference file cleared on reset, while NOTIFICATION_TOKEN is the key
     * under which the messaging token is saved in the default preferences.
     */
    public static class Notification {

        public static final String NOTIFICATION = "notification";
        public static final String NOTIFICATION_TOKEN = "notification_token";
        public static final String NOTIFICATION_MB = "notification_mb";
        public static final String NOTIFICATION_MN = "notification_mn";
        public static final String NOTIFICATION_MT = "notification_mt";

        public static final String VOLUME_MB = "volume_mb";
        public static final String VOLUME_MN = "volume_mn";
        public static final String VOLUME_MT = "volume_mt";

    }

    public static class AppSetting {
        public static final String KEY_REGION_TRIAD_LOTTERY = "region_triad_lottery";
    }

}
