/*
 * Dexter multi-permission result handler for VD_MainActivityVideos. When all permissions are
 * granted it shows an interstitial, and once the ad closes it starts targetClass with the action
 * type as extra "actType" and no transition animation. When any permission is permanently denied
 * it delegates to showPermissionSettingsDialog. Denials that are not permanent do nothing.
 */
package app.listeners3;

import android.content.Intent;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

import ads.AdCallback;
import ads.AdManager;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_SplashExit.VD_MainActivityVideos;

public final class VideoPermissionListener implements MultiplePermissionsListener {
    public final VD_MainActivityVideos activity;
    public final Class targetClass;
    public final String actionType;

    public VideoPermissionListener(VD_MainActivityVideos vids_activity, Class target, String actType) {
        activity = vids_activity;
        targetClass = target;
        actionType = actType;
    }

    @Override
    public final void onPermissionRationaleShouldBeShown(List permissions, PermissionToken token) {
        // No rationale UI is shown; the request goes on at once.
        token.continuePermissionRequest();
    }

    @Override
    public final void onPermissionsChecked(MultiplePermissionsReport report) {
        if (report.areAllPermissionsGranted()) {
            // Navigation waits for the ad callback, so the target opens only after onAdClosed.
            AdManager.getInstance(activity).showInterstitialOnEnter(activity, new AdCallback() {
                @Override
                public final void onAdClosed() {
                    Intent intent = new Intent(activity, targetClass);
                    // The extra is put even when actionType is empty.
                    intent.putExtra("actType", actionType);
                    activity.startActivity(intent);
                    // Passing 0 for both turns off the enter and exit animations.
                    activity.overridePendingTransition(0, 0);
                }
            }, AdManager.spareFlagK);
        } else if (report.isAnyPermissionPermanentlyDenied()) {
            VD_MainActivityVideos.showPermissionSettingsDialog(activity);
        }
    }
}
