/*
 * Cancels the dialog for any button press; cancel, unlike dismiss, also triggers the dialog's
 * cancel listener.
 */
package app.listeners3;

import android.content.DialogInterface;

public final class CancelDialogListener implements android.content.DialogInterface.OnClickListener {
	@Override
	public final void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
	}
}
