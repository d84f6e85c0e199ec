/*
 * Cancels the dialog whose button this listener is attached to, for use as a plain dismiss action.
 */
package app.files;

import android.content.DialogInterface;

public final class CancelDialogListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
