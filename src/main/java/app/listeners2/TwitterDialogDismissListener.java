/*
 * Closes the download progress dialog when its Cancel button is pressed; the dialog and the
 * activity are fixed when the listener is built.
 */
package app.listeners2;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_CopyPasteDownloader.vd_activity.VD_TwitterActivity;

/** The download dialog's Cancel button: closes the dialog. */
public final class TwitterDialogDismissListener implements DialogInterface.OnClickListener {
    public final VD_TwitterActivity activity;
    /**
     * The dialog to close is the one given to the constructor, not the DialogInterface passed to
     * onClick, so one listener serves one dialog.
     */
    public final ProgressDialog dialog;

    public TwitterDialogDismissListener(VD_TwitterActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // Only the dialog is dismissed; the which argument is not looked at, so any button this
        // listener is attached to closes it.
        dialog.dismiss();
    }
}
