/*
 * Asks the shared AdManager to show its interstitial on entering the host activity, with
 * AdManager.spareFlagK and a PasteLinkOpenCallback holding the host and the link list; that
 * callback opens the video link screen in onAdClosed.
 */
package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_mainapp;

import java.util.ArrayList;

import ads.AdManager;

public final class PasteLinkDispatchRunnable implements Runnable {
    public final VD_PasteLinkActivity.LinkResultListener host;
    public final ArrayList links;

    public PasteLinkDispatchRunnable(VD_PasteLinkActivity.LinkResultListener listener, ArrayList arrayList) {
        this.host = listener;
        this.links = arrayList;
    }

    @Override
    public final void run() {
        VD_PasteLinkActivity activity = host.activity;
        AdManager.getInstance(activity).showInterstitialOnEnter(activity, new PasteLinkOpenCallback(host, this.links), AdManager.spareFlagK);
    }
}
