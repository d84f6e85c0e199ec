/*
 * Handles an error reported by Dexter during the first launch's permission request by asking again
 * through VD_MainFirstActivity.requestPermissionThen.
 */
package app.listeners3;

import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_SplashExit.VD_MainFirstActivity;

public final class FirstLaunchPermissionErrorListener implements PermissionRequestErrorListener {

    public final VD_MainFirstActivity activity;
    /**
     * The screen to open once the permission flow is done; it is passed back unchanged on each
     * retry.
     */
    public final Class activityClass;

    public FirstLaunchPermissionErrorListener(VD_MainFirstActivity activity, Class activityClass) {
        this.activity = activity;
        this.activityClass = activityClass;
    }

    /**
     * On a Dexter request error, hands back to requestPermissionThen with the same activity and
     * target class, unless a request is still running.
     */
    @Override
    public final void onError(DexterError error) {
        if (error == DexterError.REQUEST_ONGOING) return;
        VD_MainFirstActivity.requestPermissionThen(activity, activityClass);
    }
}
