/*
 * Opens ActivityVideoLink once the ad reports it closed, passing the host activity's link as
 * d_url, the first link's title as d_title, and the fixed type_ value paste_link.
 */
package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_mainapp;

import android.content.Intent;

import java.util.ArrayList;

import ads.AdCallback;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_mainapp.vd_model.VD_store_model_video_link;

public final class PasteLinkOpenCallback implements AdCallback {
    public final VD_PasteLinkActivity.LinkResultListener host;
    public final ArrayList links;

    public PasteLinkOpenCallback(VD_PasteLinkActivity.LinkResultListener listener, ArrayList arrayList) {
        this.host = listener;
        this.links = arrayList;
    }

    @Override
    public final void onAdClosed() {
        Intent intent = new Intent(host.activity, ActivityVideoLink.class);
        intent.putExtra("d_url", host.activity.link);
        // The list must be non-empty with a VD_store_model_video_link.listVideos first; otherwise
        // this throws IndexOutOfBoundsException or ClassCastException.
        intent.putExtra("d_title", ((VD_store_model_video_link.listVideos) this.links.get(0)).getN_link_title());
        intent.putExtra("type_", "paste_link");
        host.activity.startActivity(intent);
    }
}
