/*
 * Decides how the splash continues after its app-open ad load reports a result.
 */
package com.downloader.hdvideo;

import ads.AdLoadListener;
import ads.LaunchRunnable;
import ads.LaunchTarget;

/**
 * Result of the splash's app-open ad load. A loaded ad is shown and the launch follows its
 * dismissal (with the app in the background, the launch waits for the splash's next resume); a
 * failed load launches at once. Either way the timeout is cancelled first.
 */
public final class SplashAdCallback implements AdLoadListener {
    public final HDVideo_SplashActivity host;
    public final LaunchTarget target;

    public SplashAdCallback(HDVideo_SplashActivity host, LaunchTarget target) {
        this.host = host;
        this.target = target;
    }

    @Override
    public void onLoadResult(int result) {
        // The countdown is cancelled before anything else, so a timeout cannot launch the next
        // screen a second time.
        if (host.countDownTimer != null) host.countDownTimer.cancel();
        // Only result 1 counts as a loaded ad; every other value goes to the launch at once.
        if (result == 1) {
            if (!HDVideo_AdManageApplication.isInBackground) {
                HDVideo_AdManageApplication.adManager.showAd(host, new AdDismissCallback(target));
            } else {
                // The launch is not run now; it is stored on the host for the host to run later.
                host.pendingLaunch = new LaunchRunnable(target);
            }
        } else {
            target.onProceed();
        }
    }
}
