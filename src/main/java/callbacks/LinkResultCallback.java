/*
 * The callback through which a page's video link lookup returns its result and the page's cookies
 * to the screen that asked for them.
 */
package callbacks;

import java.util.ArrayList;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_mainapp.vd_model.VD_store_model_video_link;

/**
 * Result of a page's video links lookup, on the UI thread: status 0 failed, 1 the links are in
 * the model, 2 the links are in the list; the cookies the page set come with them.
 */
public interface LinkResultCallback {
    /**
     * Which of model or list holds the links depends on status, so read only the one it names.
     */
    void onLinkResult(int status, VD_store_model_video_link model, ArrayList<VD_store_model_video_link.listVideos> list, String cookieHeader);
}
