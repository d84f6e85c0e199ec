/*
 * Dialog button handler that closes the dialog and opens the system app-details settings screen
 * for this app's package, where a permanently denied permission can be granted.
 */
package app.listeners3;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_SplashExit.VD_MainFirstActivity;

public final class OpenAppSettingsListener implements android.content.DialogInterface.OnClickListener {
	public final VD_MainFirstActivity activity;

	public OpenAppSettingsListener(VD_MainFirstActivity act) {
		activity = act;
	}

	@Override
	public final void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
		Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
		// The "package:" Uri with the app's own package name picks which details page opens; 101
		// is the request code for startActivityForResult.
		Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
		intent.setData(uri);
		activity.startActivityForResult(intent, 101);
	}
}
