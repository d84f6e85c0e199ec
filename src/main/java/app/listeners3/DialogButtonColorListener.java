/*
 * Colors an AlertDialog's buttons once it is shown: positive black, negative dark gray, neutral
 * gray.
 */
package app.listeners3;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_SplashExit.VD_MainActivityVideos;

public final class DialogButtonColorListener implements DialogInterface.OnShowListener {
    public final AlertDialog dialog;

    public DialogButtonColorListener(AlertDialog d) {
        dialog = d;
    }

    /**
     * Colors are set in onShow because AlertDialog creates its buttons during show, so getButton
     * finds them only from this point on.
     */
    @Override
    public final void onShow(DialogInterface di) {
        int i = VD_MainActivityVideos.currentTabIndex;
        AlertDialog d = dialog;
        d.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLACK);
        d.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.DKGRAY);
        d.getButton(DialogInterface.BUTTON_NEUTRAL).setTextColor(Color.GRAY);
    }
}
