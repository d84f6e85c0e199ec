package ads;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_SplashExit.vd_LaunchActivity;

/**
 * Runs the launch. The target must be a vd_LaunchActivity.SplashLaunchTarget, or the cast throws.
 */
public final class LaunchRunnable implements Runnable {
    public final LaunchTarget target;

    public LaunchRunnable(LaunchTarget target) {
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ((vd_LaunchActivity.SplashLaunchTarget) this.target).launch();
    }
}
