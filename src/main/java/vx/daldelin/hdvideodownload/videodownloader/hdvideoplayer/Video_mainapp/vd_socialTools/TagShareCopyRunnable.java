/*
 * Runs on the UI thread after a share-copy tap and passes the activity to
 * AdManager.showInterstitialOnEnter. With it goes a TagShareCopyListener whose onAdClosed opens
 * the share-copy screen. It only forwards the tag data it was given.
 */
package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_mainapp.vd_socialTools;

import java.util.ArrayList;

import ads.AdManager;

public final class TagShareCopyRunnable implements Runnable {
    public final VD_HashTagDetailsActivity.TagAdapterListener owner;
    public final ArrayList tagList;
    public final String tagName;
    public final String shareAll;

    public TagShareCopyRunnable(VD_HashTagDetailsActivity.TagAdapterListener tagAdapterListener, ArrayList tagList, String tagName, String shareAll) {
        this.owner = tagAdapterListener;
        this.tagList = tagList;
        this.tagName = tagName;
        this.shareAll = shareAll;
    }

    @Override
    public final void run() {
        VD_HashTagDetailsActivity activity = owner.activity;
        TagShareCopyListener clickListener = new TagShareCopyListener(owner, tagList, tagName, shareAll);
        AdManager.getInstance(activity).showInterstitialOnEnter(activity, clickListener, AdManager.spareFlagK);
    }
}
