/*
 * Ad callback that, once the ad closes, starts the given activity class from the held
 * VD_MainFirstActivity with a plain explicit intent.
 */
package app.listeners3;

import android.content.Intent;

import ads.AdCallback;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_SplashExit.VD_MainFirstActivity;

public final class ActivityStarter implements AdCallback {
    public final VD_MainFirstActivity activity;
    /**
     * A raw Class accepts any type at compile time; it must name an Activity the app can start.
     */
    public final Class activityClass;

    public ActivityStarter(VD_MainFirstActivity activity, Class activityClass) {
        this.activity = activity;
        this.activityClass = activityClass;
    }

    @Override
    public final void onAdClosed() {
        activity.startActivity(new Intent(activity, activityClass));
    }
}
