/*
 * Starts the link-details screen once an ad closes. onAdClosed builds an Intent for
 * ActivityVideoLink that carries the link field of the paste activity, the title of the first
 * entry in links and the fixed type "paste_link", then starts that Intent from the same activity.
 */
package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_mainapp;

import android.content.Intent;

import java.util.concurrent.CopyOnWriteArrayList;

import ads.AdCallback;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_mainapp.VD_PasteLinkActivity.LinkResultListener;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_mainapp.vd_model.VD_store_model_video_link;

public final class OpenVideoLinkAction implements AdCallback {
    public final LinkResultListener listener;
    public final CopyOnWriteArrayList<VD_store_model_video_link.listVideos> links;

    public OpenVideoLinkAction(LinkResultListener linkResultListener, CopyOnWriteArrayList<VD_store_model_video_link.listVideos> copyOnWriteArrayList) {

        listener = linkResultListener;
        links = copyOnWriteArrayList;
    }

    @Override
    public void onAdClosed() {

        Intent intent = new Intent(listener.activity, ActivityVideoLink.class);
        intent.putExtra("d_url", listener.activity.link);


        // links must hold at least one entry, or get(0) throws IndexOutOfBoundsException.
        intent.putExtra("d_title", links.get(0).getN_link_title());


        intent.putExtra("type_", "paste_link");
        listener.activity.startActivity(intent);

    }
}
