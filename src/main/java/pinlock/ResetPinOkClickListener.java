/*
 * Handles the positive button of the PIN dialog by dismissing the dialog and then finishing the
 * reset screen.
 */
package pinlock;

import android.content.DialogInterface;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_downloader.vd_ui.HideFile.VD_ResetPinActivity;

/** OK on the dialog that shows the PIN: closes it and the screen. */
public final class ResetPinOkClickListener implements DialogInterface.OnClickListener {
    public final VD_ResetPinActivity activity;

    public ResetPinOkClickListener(VD_ResetPinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dismissing first keeps the dialog from outliving the activity whose window it uses.
        dialog.dismiss();
        activity.finish();
    }
}
