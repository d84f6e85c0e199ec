/*
 * Click handler for the terms screen while the terms are unchecked: it shows a short toast asking
 * the user to check them.
 */
package app.listeners3;

import android.view.View;
import android.widget.Toast;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_SplashExit.vd_TermConditionActivity;

public final class TermsNotAcceptedClickListener implements View.OnClickListener {
	public final vd_TermConditionActivity activity;

	public TermsNotAcceptedClickListener(vd_TermConditionActivity act) {
		activity = act;
	}

	@Override
	public final void onClick(View view) {
		// Duration 0 is Toast.LENGTH_SHORT; the toast uses the application context rather than the
		// activity.
		Toast toast = Toast.makeText(activity.getApplicationContext(), "Please check terms of condition", 0);
		toast.show();
	}
}
