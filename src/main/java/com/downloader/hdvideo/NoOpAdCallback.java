/*
 * Dismiss callback that does nothing, for ad shows where no later step waits for the ad to close.
 */
package com.downloader.hdvideo;

public final class NoOpAdCallback implements HDVideo_AdManageApplication.AdCallback {
    @Override
    public void onAdDismissed() {}
}
