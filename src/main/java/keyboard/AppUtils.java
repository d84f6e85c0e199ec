package keyboard;

import android.content.Context;
import android.widget.Toast;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_OtherFun.Video_VD_DclassApp;

/**
 * Small helpers shared by the screens: stored settings and short messages.
 */
public final class AppUtils {

    private AppUtils() {
    }

    /**
     * A value of the app's "AppLangPref" settings, or "" when it is unset or the app has not
     * started yet.
     */
    public static String readPref(String key) {
        if (Video_VD_DclassApp.instance == null) return "";
        return Video_VD_DclassApp.instance.getSharedPreferences("AppLangPref", Context.MODE_PRIVATE).getString(key, "");
    }

    public static void showToast(String message, Context context) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showMessage(String message, Context context) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}
