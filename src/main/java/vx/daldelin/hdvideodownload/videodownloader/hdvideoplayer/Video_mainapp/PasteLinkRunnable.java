/*
 * Asks the shared AdManager to show its interstitial on entering the host activity, with
 * AdManager.spareFlagK and an OpenVideoLinkAction callback holding the host and the copy-on-write
 * link list. It differs from PasteLinkDispatchRunnable only in the list type and the callback it
 * builds.
 */
package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_mainapp;

import java.util.concurrent.CopyOnWriteArrayList;

import ads.AdManager;

public final class PasteLinkRunnable implements Runnable {
    public final VD_PasteLinkActivity.LinkResultListener host;
    public final CopyOnWriteArrayList links;

    public PasteLinkRunnable(VD_PasteLinkActivity.LinkResultListener listener, CopyOnWriteArrayList copyOnWriteArrayList) {
        this.host = listener;
        this.links = copyOnWriteArrayList;
    }

    @Override
    public final void run() {
        VD_PasteLinkActivity activity = host.activity;
        AdManager.getInstance(activity).showInterstitialOnEnter(activity, new OpenVideoLinkAction(host, this.links), AdManager.spareFlagK);
    }
}
