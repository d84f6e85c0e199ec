package app.listeners3;

import androidx.drawerlayout.widget.DrawerLayout;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_SplashExit.VD_MainActivityVideos;

/**
 * Refreshes the drawer from b(). The other callbacks do nothing.
 */
public final class DrawerStateListener implements DrawerLayout.d_2 {
    public final VD_MainActivityVideos activity;
    @Override
    public final void a() {
    }
    @Override
    public final void b() {
    	VD_MainActivityVideos activity = this.activity;
    	// Rebuilds the drawer contents from the activity's current state.
    	activity.refreshDrawer();
    }
    @Override
    public final void c() {
    }
    @Override
    public final void d() {
    }
    public DrawerStateListener(VD_MainActivityVideos act) {
        activity = act;
    }
}
