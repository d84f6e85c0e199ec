/*
 * Recolours the positive and negative buttons of an AlertDialog once it has been shown.
 */
package app.ui;

import android.content.DialogInterface;
import android.widget.Button;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final androidx.appcompat.app.AlertDialog dialog;
    public DialogShowListener(androidx.appcompat.app.AlertDialog alertDialog) {
        this.dialog = alertDialog;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        // AlertDialog buttons exist only after the dialog is shown, hence onShow; -16777216 is
        // ARGB 0xFF000000, opaque black.
        Button positiveButton = this.dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        positiveButton.setTextColor(-16777216);
        Button negativeButton = this.dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        negativeButton.setTextColor(-16777216);
    }
}
