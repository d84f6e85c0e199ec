/*
 * Recovers from a Dexter permission request error by starting the storage permission request again
 * for the screen it was created for.
 */
package app.listeners;

import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_ww_mainscreen.VD_CopyPaste_MainActivity;

public final class PermissionErrorStarter implements PermissionRequestErrorListener {

    public final VD_CopyPaste_MainActivity activity;
    public final Class targetClass;

    public PermissionErrorStarter(VD_CopyPaste_MainActivity activity, Class targetClass) {
        this.activity = activity;
        this.targetClass = targetClass;
    }

    @Override
    public final void onError(DexterError error) {
        // Each error starts a fresh request toward the same targetClass, so the flow restarts
        // rather than ends.
        VD_CopyPaste_MainActivity.askStoragePermissions(activity, targetClass);
    }

}
