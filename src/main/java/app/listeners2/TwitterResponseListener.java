/*
 * Turns the endpoint's JSON reply into a VD_VideoModel with Gson and downloads the first video it
 * lists. It first closes the shared busy dialog, so the dialog goes whatever the outcome. A reply
 * that does not parse, has no video list or an empty one ends in a "no download link" toast
 * instead of a download.
 */
package app.listeners2;

import android.app.Dialog;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import download.TwitterDownloader;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.R;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_CopyPasteDownloader.vd_activity.VD_TwitterActivity;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_CopyPasteDownloader.vd_model.VD_VideoModel;

/** Reads the endpoint's answer (VD_VideoModel) and downloads the tweet's first video. */
public final class TwitterResponseListener implements Response.Listener<String> {
    public final VD_TwitterActivity activity;

    public TwitterResponseListener(VD_TwitterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        Dialog dialog = TwitterDownloader.progressDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        // A malformed reply makes Gson throw JsonParseException, which is caught here so that it
        // follows the same path as a missing list; a null or empty reply makes fromJson return
        // null and ends the same way.
        VD_VideoModel model;
        try {
            model = new Gson().fromJson(response, VD_VideoModel.class);
        } catch (JsonParseException e) {
            model = null;
        }
        if (model == null || model.getVideos() == null || model.getVideos().isEmpty()) {
            TwitterDownloader.showToast(activity, activity.getString(R.string.no_download_link_found_please_use_different_URL));
            return;
        }
        // Only index 0 is used; any further videos in the reply are ignored.
        String url = model.getVideos().get(0).getUrl();
        // The file name comes from the activity's getFileNameFromUrl on the same URL, so the saved
        // name follows the link.
        TwitterDownloader.downloadFile(activity, url, activity.getFileNameFromUrl(url));
    }
}
