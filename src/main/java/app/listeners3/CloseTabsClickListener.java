/*
 * Hides the activity's tab list on any click, whatever view was clicked, by calling
 * VD_MainActivityVideos.hideTabList.
 */
package app.listeners3;

import android.view.View;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_SplashExit.VD_MainActivityVideos;

/**
 * Any toolbar click hides the tab list. The view clicked makes no difference.
 */
public final class CloseTabsClickListener implements View.OnClickListener {
    public final VD_MainActivityVideos activity;
    public CloseTabsClickListener(VD_MainActivityVideos vids_activity){
        this.activity=vids_activity;
    }

    @Override
    public final void onClick(View v) {
        // The clicked view is ignored, so one instance can serve every toolbar view.
        activity.hideTabList();
    }
}
