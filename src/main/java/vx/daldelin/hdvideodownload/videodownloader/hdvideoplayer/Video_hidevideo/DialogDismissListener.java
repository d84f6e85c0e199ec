/*
 * Closes the hide-confirmation dialog; AudioListAdapter's onClick attaches a new instance to the
 * No button on each tap.
 */
package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_hidevideo;

import android.app.Dialog;
import android.view.View;

/**
 * No-button handler; closes the dialog and changes nothing else.
 */
public final class DialogDismissListener implements View.OnClickListener {
    public final Dialog dialog;

    public DialogDismissListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The fragment's stored references to this dialog's views stay set until the next tap
        // replaces them.
        this.dialog.dismiss();
    }
}
