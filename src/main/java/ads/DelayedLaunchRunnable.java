package ads;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_SplashExit.vd_LaunchActivity;

/**
 * Runs the launch when posted. The target must be a vd_LaunchActivity.SplashLaunchTarget, or the
 * cast throws.
 */
public final class DelayedLaunchRunnable implements Runnable {
    public final LaunchTarget target;

    public DelayedLaunchRunnable(LaunchTarget target) {
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ((vd_LaunchActivity.SplashLaunchTarget) this.target).launch();
    }
}
