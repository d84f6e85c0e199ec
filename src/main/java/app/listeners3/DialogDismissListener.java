/*
 * Dismisses the Dialog passed to the constructor each time the view it is set on is clicked; the
 * clicked view is ignored.
 */
package app.listeners3;

import android.app.Dialog;
import android.view.View;

public final class DialogDismissListener implements View.OnClickListener {
	public final Dialog dialog;
	
	public DialogDismissListener(Dialog d) {
		dialog = d;
	}

	@Override
	public final void onClick(View view) {
		dialog.dismiss();
	}

}
