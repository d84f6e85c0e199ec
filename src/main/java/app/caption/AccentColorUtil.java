/*
 * Looks up the app_color resource as a packed color int through Context.getColor.
 */
package app.caption;

import android.content.Context;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.R;

public final class AccentColorUtil {
    public static int getAccentColor(Context context) {
        return context.getColor(R.color.app_color);
    }
}
