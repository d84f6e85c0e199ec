/*
 * Dismisses the Dialog given to the constructor whenever the view it is set on is clicked; the
 * view itself is not used.
 */
package app.listeners3;

import android.app.Dialog;
import android.view.View;

public final class DialogDismissClickListener implements View.OnClickListener {
	public final Dialog dialog;
	
	public DialogDismissClickListener(Dialog d) {
		dialog = d;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
	}
}
