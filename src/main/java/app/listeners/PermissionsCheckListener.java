/*
 * Decides what happens after Dexter reports the outcome of a multi-permission request made for
 * opening targetClass. If every permission is granted it shows an interstitial and opens
 * targetClass once the ad closes; if any is permanently denied it shows a dialog whose buttons
 * lead to app settings through OpenSettingsClickListener or close it through CancelClickListener.
 */
package app.listeners;

import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

import ads.AdCallback;
import ads.AdManager;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_ww_mainscreen.VD_CopyPaste_MainActivity;

public final class PermissionsCheckListener implements MultiplePermissionsListener {

    public final Class targetClass;
    public final VD_CopyPaste_MainActivity activity;

    public PermissionsCheckListener(VD_CopyPaste_MainActivity activity, Class targetClass) {
        this.activity = activity;
        this.targetClass = targetClass;
    }

    @Override
    public final void onPermissionsChecked(MultiplePermissionsReport report) {
        if (report.areAllPermissionsGranted()) {

            AdManager.getInstance(activity).showInterstitialOnEnter(activity, new AdCallback() {
                @Override
                public void onAdClosed() {
                    Intent intent = new Intent(activity, targetClass);
                    activity.startActivity(intent);
                }
            }, AdManager.spareFlagK);
        } else if (report.isAnyPermissionPermanentlyDenied()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("Need Permissions");
            builder.setMessage("This app needs permission to use this feature. You can grant them in app settings.");
            builder.setPositiveButton("GOTO SETTINGS", new OpenSettingsClickListener(activity));
            builder.setNegativeButton("Cancel", new CancelClickListener());
            builder.create().show();
        }
    }

    @Override
    public final void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
        // Continuing without a custom rationale lets the system permission prompt appear again
        // straight away.
        token.continuePermissionRequest();
    }

}
