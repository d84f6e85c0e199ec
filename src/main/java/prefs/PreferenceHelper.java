/*
 * Lazily created singleton around the app's SharedPreferences file, named after the package plus
 * "_preferences"; apply only forces that creation.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The gallery screens' preferences; the image viewer reads the chosen photo from them.
 */
public final class PreferenceHelper {
    public static PreferenceHelper instance;
    public final SharedPreferences preferences;

    private PreferenceHelper(Context context) {
        preferences = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public static synchronized PreferenceHelper getInstance(Context context) {
        // synchronized prevents two threads from creating two instances, and the application
        // context is kept so the instance does not hold on to an activity.
        if (instance == null) {
            instance = new PreferenceHelper(context.getApplicationContext());
        }
        return instance;
    }

    /** Makes sure the preferences are open for the given screen. */
    public static void apply(Context context) {
        // The result is discarded; only the first call opens the file, and later calls return the
        // existing instance.
        getInstance(context);
    }
}
