/*
 * Handles the result of VD_Audio_Activity's multi-permission request. When every permission is
 * granted, it shows an interstitial through AdManager. Only after the ad closes does it start
 * VD_fragmentAudioContents and finish the current activity. When any permission is permanently
 * denied, it shows a dialog offering app settings or cancel. A partial denial that is not
 * permanent does nothing.
 */
package app.files;

import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

import ads.AdCallback;
import ads.AdManager;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_hidevideo.VD_Audio_Activity;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_hidevideo.VD_fragmentAudioContents;

public final class MultiPermissionListener implements MultiplePermissionsListener {
    public final VD_Audio_Activity activity;

    public MultiPermissionListener(VD_Audio_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
        if (multiplePermissionsReport.areAllPermissionsGranted()) {
            // A final local copy is captured so the anonymous callback can use it.
            final VD_Audio_Activity activity = this.activity;
            final Intent intent = new Intent(activity, VD_fragmentAudioContents.class);
            AdManager.getInstance(activity).showInterstitialOnEnter(activity, new AdCallback() {
                @Override
                public void onAdClosed() {
                    // Starting first and then finishing means the new screen replaces this one on
                    // the back stack.
                    activity.startActivity(intent);
                    activity.finish();

                }
            }, AdManager.spareFlagK);
            // Returns so the denial branch is not evaluated after a full grant.
            return;
        }
        if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
            VD_Audio_Activity activity = this.activity;
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("Need Permissions");
            builder.setMessage("This app needs permission to use this feature. You can grant them in app settings.");
            // The settings button cancels this dialog and opens the app's system details screen.
            builder.setPositiveButton("GOTO SETTINGS", new OpenSettingsListener(activity));
            builder.setNegativeButton("Cancel", new CancelDialogListener());
            builder.create().show();
        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List list, PermissionToken permissionToken) {
        // Continues the request at once without showing any explanation to the user.
        permissionToken.continuePermissionRequest();
    }
}
