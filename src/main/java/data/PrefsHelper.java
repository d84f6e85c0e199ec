/*
 * Keeps one shared instance and the application context in static fields, and every read and write
 * goes to the private "status_saver_prefs" file. getInstance or from must run before the static
 * getString, because it sets the context that getString reads through.
 */
package data;

import android.content.Context;

/**
 * The status saver's preferences: the granted status folder trees and whether each was granted.
 */
public final class PrefsHelper {
    public static Context context;
    public static String prefsName = "status_saver_prefs";
    private static PrefsHelper instance;

    private PrefsHelper() {
    }

    public static PrefsHelper getInstance(Context ctx) {
        // Replaced on every call, and with the application context, so the static field holds no
        // activity.
        context = ctx.getApplicationContext();
        if (instance == null) {
            instance = new PrefsHelper();
        }
        return instance;
    }

    public static PrefsHelper from(Context ctx) {
        return getInstance(ctx);
    }

    public void putString(String key, String value) {
        // apply writes to disk in the background, while the new value can be read from memory at
        // once.
        context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }

    /** Null when the key was never written. */
    public static String getString(String key) {
        // Uses the static context, so it needs an earlier getInstance or from call.
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getString(key, null);
    }
}
