package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_SplashExit;

import j8.g_2;

/**
 * Listener with an empty body, for tasks whose outcome is not used.
 */
public final class EmptyReviewListener implements j8.c_2<Void> {
    @Override
    public void d(g_2<Void> task) {
        // no-op
    }
}
