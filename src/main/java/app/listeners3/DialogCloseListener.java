/*
 * Dismisses the dialog for any button press; dismiss, unlike cancel, does not fire the dialog's
 * cancel listener.
 */
package app.listeners3;

import android.content.DialogInterface;

public final class DialogCloseListener implements android.content.DialogInterface.OnClickListener {
	@Override
	public final void onClick(DialogInterface dialog, int id) {
		dialog.dismiss();
	}
}
