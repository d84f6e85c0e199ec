/*
 * Drawer callback bound to one VD_MainActivityVideos. Only the open event reaches the activity, so
 * refreshDrawer runs once the drawer has settled fully open, not on every slide frame or state
 * change.
 */
package app.listeners3;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_SplashExit.VD_MainActivityVideos;

/**
 * Refreshes the drawer when it opens. The other callbacks do nothing.
 */
public final class DrawerStateListener implements DrawerLayout.DrawerListener {
    /**
     * Activity whose refreshDrawer is called; it is set once, by the constructor.
     */
    public final VD_MainActivityVideos activity;
    @Override
    public final void onDrawerSlide(View drawerView, float slideOffset) {
    }
    @Override
    public final void onDrawerOpened(View drawerView) {
    	VD_MainActivityVideos activity = this.activity;
    	activity.refreshDrawer();
    }
    @Override
    public final void onDrawerClosed(View drawerView) {
    }
    @Override
    public final void onDrawerStateChanged(int newState) {
    }
    public DrawerStateListener(VD_MainActivityVideos act) {
        activity = act;
    }
}
