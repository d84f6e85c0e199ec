/*
 * Dialog button handler for VD_MainActivityVideos that cancels the dialog and opens this app's
 * system app-details settings page with startActivityForResult and request code 101.
 */
package app.listeners3;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_SplashExit.VD_MainActivityVideos;

public final class OpenSettingsDialogListener implements android.content.DialogInterface.OnClickListener {
    public final VD_MainActivityVideos activity;

    public OpenSettingsDialogListener(VD_MainActivityVideos vids_activity) {
        activity = vids_activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    	// Cancelling first closes the dialog before the settings screen covers the activity.
    	dialog.cancel();
    	VD_MainActivityVideos vids = activity;
		Intent openSettingsIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
		// Uri.fromParts builds "package:" plus the package name, which the app-details action
		// needs to find this app.
		Uri uri = Uri.fromParts("package", vids.getPackageName(), null);
		openSettingsIntent.setData(uri);
		vids.startActivityForResult(openSettingsIntent, 101);
    }
}
