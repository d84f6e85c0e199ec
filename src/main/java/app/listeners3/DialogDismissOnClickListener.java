/*
 * Dismisses the Dialog stored at construction whenever the view this listener is set on is
 * clicked; the view argument is unused.
 */
package app.listeners3;

import android.app.Dialog;
import android.view.View;

public final class DialogDismissOnClickListener implements View.OnClickListener {
	public final Dialog dialog;

	public DialogDismissOnClickListener(Dialog d) {
		dialog = d;
	}

	@Override
	public final void onClick(View view) {
		dialog.dismiss();
	}
}
