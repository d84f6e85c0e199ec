/*
 * Static wrappers for platform calls that exist only on newer Android versions: reading process
 * exit reasons and setting status bar appearance.
 */
package app.compat;

import android.app.ActivityManager;
import android.view.WindowInsetsController;

import java.util.List;

/**
 * System helper functions for newer Androids.
 */
public final class SystemCompat {

    public static List getProcessExitReasons(ActivityManager activityManager) {
        return activityManager.getHistoricalProcessExitReasons(null,0,0);
    }

    public static void setLightStatusBars(WindowInsetsController windowInsetsController) {
        // The same value is both appearance and mask, so only that flag's bit is changed.
        windowInsetsController.setSystemBarsAppearance(8,8);
    }
}
