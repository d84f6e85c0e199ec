/*
 * Handles a tap on a video cell by asking AdManager for an entry interstitial, passing a
 * PlayVideoCallback built from this listener that opens the player from onAdClosed.
 */
package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_videogallery.vd_ui.activities.albums;

import android.app.Activity;
import android.view.View;

import ads.AdManager;

import app.model2.VideoItem;

public final class ItemClickListener implements View.OnClickListener {
    public final AlbumAdapter adapter;
    public final VideoItem item;
    public final int position;

    public ItemClickListener(AlbumAdapter adapter, VideoItem item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        // The adapter's context must be an Activity for both casts.
        AdManager.getInstance((Activity) adapter.context).showInterstitialOnEnter((Activity) adapter.context, new PlayVideoCallback(this), AdManager.spareFlagK);

    }
}
