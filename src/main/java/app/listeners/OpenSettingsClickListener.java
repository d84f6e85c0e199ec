/*
 * Sends the user from a permission dialog to this app's system details screen, where denied
 * permissions can be turned back on.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_ww_mainscreen.VD_CopyPaste_MainActivity;

public final class OpenSettingsClickListener implements DialogInterface.OnClickListener {

    public final VD_CopyPaste_MainActivity activity;

    public OpenSettingsClickListener(VD_CopyPaste_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Cancelling first removes the dialog before the settings screen opens over the activity.
        dialog.cancel();
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        // The return from settings arrives in the activity's onActivityResult with request code
        // 101.
        activity.startActivityForResult(intent, 101);
    }

}
