/*
 * Handles the Dexter multi-permission result for VD_MainFirstActivity. When every permission is
 * granted, AdManager shows an interstitial and the target activity starts once the ad closes. When
 * any permission is permanently denied, a dialog offers to open this app's settings page through
 * OpenAppSettingsListener or to cancel. Denials that are not permanent do nothing, so the user
 * stays on the current screen.
 */
package app.listeners3;

import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

import ads.AdCallback;
import ads.AdManager;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_SplashExit.VD_MainFirstActivity;

public final class FirstLaunchPermissionListener implements MultiplePermissionsListener {
	public final VD_MainFirstActivity activity;
	public final Class targetClass;

	public FirstLaunchPermissionListener(VD_MainFirstActivity act, Class target) {
		activity = act;
		targetClass = target;
	}

	@Override
	public final void onPermissionRationaleShouldBeShown(List permissions, PermissionToken token) {
		// No rationale is shown; the request simply goes on.
		token.continuePermissionRequest();
	}

	@Override
	public final void onPermissionsChecked(MultiplePermissionsReport report) {
		if(report.areAllPermissionsGranted()) {
			// Starting the target inside onAdClosed makes navigation wait for the ad; unlike
			// VideoPermissionListener, no extras or transition override are added.
			AdManager.getInstance(activity).showInterstitialOnEnter(activity, new AdCallback() {
				@Override
				public final void onAdClosed() {
					Intent intent = new Intent(activity, targetClass);
					activity.startActivity(intent);
				}
			}, AdManager.spareFlagK);
		} else if(report.isAnyPermissionPermanentlyDenied()) {
			// Only permanent denials reach here, where asking again would not show the system
			// prompt, so the user is sent to settings instead.
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setTitle("Need Permissions");
			builder.setMessage("This app needs permission to use this feature. You can grant them in app settings.");
			builder.setPositiveButton("GOTO SETTINGS", new OpenAppSettingsListener(activity));
			builder.setNegativeButton("Cancel", new CancelDialogClickListener());
			builder.create().show();
		}
	}
}
