/*
 * Stand-in for Google Mobile Ads (not served by any registry): the video controller of a native
 * ad. Stand-in ads have no video, so hasVideoContent is always false and the callbacks are only
 * stored.
 */
package com.google.android.gms.ads;

/** Controls the video of an ad. */
public final class VideoController {
    private VideoLifecycleCallbacks callbacks;

    public VideoController() {
    }

    /** Always false: stand-in ads carry no video. */
    public boolean hasVideoContent() {
        return false;
    }

    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    /** Video events. The method does nothing unless overridden. */
    public abstract static class VideoLifecycleCallbacks {

        public void onVideoEnd() {
        }
    }
}
