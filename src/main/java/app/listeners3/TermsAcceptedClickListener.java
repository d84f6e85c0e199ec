/*
 * Click handler for accepting the terms. It shows an interstitial; once the ad closes it opens
 * vd_StartActivity when AdManager.spareFlagQ is 1 and VD_MainActivityVideos otherwise, then
 * finishes the terms screen.
 */
package app.listeners3;

import android.content.Intent;
import android.view.View;

import ads.AdCallback;
import ads.AdManager;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_SplashExit.VD_MainActivityVideos;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_SplashExit.vd_StartActivity;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_SplashExit.vd_TermConditionActivity;

public final class TermsAcceptedClickListener implements View.OnClickListener {
	public final vd_TermConditionActivity activity;

	public TermsAcceptedClickListener(vd_TermConditionActivity act) {
		activity = act;
	}

	@Override
	public final void onClick(View view) {
		AdManager.getInstance(activity).showInterstitialOnEnter(activity, new AdCallback() {
			@Override
			public final void onAdClosed() {
				Intent intent;
				int i;

				// Read when the ad closes rather than at the click, so any change to spareFlagQ
				// made in between is seen.
				i = AdManager.spareFlagQ;
				if(i == 1) {
					intent = new Intent(activity, vd_StartActivity.class);
				} else {
					intent = new Intent(activity, VD_MainActivityVideos.class);
				}

				activity.startActivity(intent);
				// Finishing removes the terms activity from the back stack, so Back from the next
				// screen does not return to it.
				activity.finish();
			}
		}, AdManager.spareFlagK);
	}
}
