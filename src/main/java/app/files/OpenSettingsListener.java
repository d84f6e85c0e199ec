/*
 * Cancels the dialog and opens the system app-details settings screen for this app's package,
 * where denied permissions can be changed by hand.
 */
package app.files;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_hidevideo.VD_Audio_Activity;

public final class OpenSettingsListener implements DialogInterface.OnClickListener {
    public final VD_Audio_Activity activity;

    public OpenSettingsListener(VD_Audio_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
        VD_Audio_Activity activity = this.activity;
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        // This settings action needs a "package:" URI naming the app; here it is built from the
        // activity's own package name.
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        // The return from settings is delivered to the activity's onActivityResult with request
        // code 101.
        activity.startActivityForResult(intent, 101);
    }
}
