/*
 * An ad callback that continues the launch once the splash's app-open ad is dismissed.
 */
package com.downloader.hdvideo;

import ads.LaunchTarget;

/**
 * Launches the next screen once the splash's app-open ad is dismissed.
 */
public final class AdDismissCallback implements HDVideo_AdManageApplication.AdCallback {
    public final LaunchTarget target;

    public AdDismissCallback(LaunchTarget target) {
        this.target = target;
    }

    @Override
    public void onAdDismissed() {
        // Nothing else happens on dismissal; only the target's onProceed runs.
        target.onProceed();
    }
}
