/*
 * Responds to any Dexter permission-request error by passing the same activity and target class
 * back to VD_Audio_Activity.requestStoragePermissions, without inspecting the error.
 */
package app.files;

import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_hidevideo.VD_Audio_Activity;

public final class PermissionErrorHandler implements PermissionRequestErrorListener {
    public final VD_Audio_Activity activity;
    /**
     * Kept only to be passed back unchanged on error.
     */
    public final Class targetClass;

    public PermissionErrorHandler(VD_Audio_Activity activity, Class targetClass) {
        this.activity = activity;
        this.targetClass = targetClass;
    }

    @Override
    public void onError(DexterError error) {
        VD_Audio_Activity.requestStoragePermissions(activity, targetClass);
    }
}
