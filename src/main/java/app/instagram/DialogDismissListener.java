/*
 * Clears the activity's progressDialog reference when that dialog is dismissed, so later progress
 * and save tasks find it null and skip showing or dismissing it.
 */
package app.instagram;

import android.content.DialogInterface;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_CopyPasteDownloader.vd_INS_Dwn.FragmentLink.InstaVideoActivity;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final InstaVideoActivity activity;

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        this.activity.progressDialog = null;
    }

    public DialogDismissListener(InstaVideoActivity activity) {
        this.activity = activity;
    }
}
