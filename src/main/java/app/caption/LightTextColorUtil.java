/*
 * Reads the lightTxt_color resource as a color int via Context.getColor; SubCategoryAdapter uses
 * it for unselected subcategory names.
 */
package app.caption;

import android.content.Context;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.R;

public final class LightTextColorUtil {
    public static int getLightTextColor(Context context) {
        return context.getColor(R.color.lightTxt_color);
    }
}
