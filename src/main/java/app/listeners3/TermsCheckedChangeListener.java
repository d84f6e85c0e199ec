/*
 * Swaps the terms screen's agreeView and disagreeView as the checkbox changes, so exactly one of
 * the two is visible.
 */
package app.listeners3;

import android.widget.CompoundButton;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_SplashExit.vd_TermConditionActivity;

public final class TermsCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
	public final vd_TermConditionActivity activity;

	public TermsCheckedChangeListener(vd_TermConditionActivity act) {
		activity = act;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		vd_TermConditionActivity act = activity;
		if(isChecked) {
			// 0 is View.VISIBLE and 8 is View.GONE; GONE also frees the hidden view's layout
			// space.
			act.agreeView.setVisibility(0);
			act.disagreeView.setVisibility(8);
		} else {
			act.agreeView.setVisibility(8);
			act.disagreeView.setVisibility(0);
		}
	}
}
