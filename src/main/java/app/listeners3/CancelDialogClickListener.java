/*
 * Cancels the dialog for whichever button it is attached to; cancel, unlike dismiss, also fires
 * the dialog's cancel listener.
 */
package app.listeners3;

import android.content.DialogInterface;

public final class CancelDialogClickListener implements android.content.DialogInterface.OnClickListener {
	@Override
	public final void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
	}
}
