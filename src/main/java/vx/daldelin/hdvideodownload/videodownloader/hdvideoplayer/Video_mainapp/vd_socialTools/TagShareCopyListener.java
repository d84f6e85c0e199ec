/*
 * Last step of the hashtag share-copy flow: when the interstitial closes, it opens
 * VD_HashTagShareCopyActivity. It carries the split tag list, the group name and the full raw
 * hashtag string. TagShareCopyRunnable builds this listener from the clicked tag model, so the
 * three extras mirror that model.
 */
package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_mainapp.vd_socialTools;

import android.content.Intent;

import java.util.ArrayList;

import ads.AdCallback;

public final class TagShareCopyListener implements AdCallback {
    public final VD_HashTagDetailsActivity.TagAdapterListener owner;
    public final ArrayList tagList;
    public final String tagName;
    public final String shareAll;

    public TagShareCopyListener(VD_HashTagDetailsActivity.TagAdapterListener tagAdapterListener, ArrayList tagList, String tagName, String shareAll) {
        this.owner = tagAdapterListener;
        this.tagList = tagList;
        this.tagName = tagName;
        this.shareAll = shareAll;
    }

    @Override
    public final void onAdClosed() {
        VD_HashTagDetailsActivity activity = owner.activity;
        Intent intent = new Intent(activity, VD_HashTagShareCopyActivity.class);
        // The raw list holds the strings built in VD_HashTagDetailsActivity, each starting with
        // '#', so it fits a string-list extra.
        intent.putStringArrayListExtra("TAG_LIST", tagList);
        intent.putExtra("TAG_NAME", tagName);
        intent.putExtra("SHARE_ALL", shareAll);
        activity.startActivity(intent);
    }
}
