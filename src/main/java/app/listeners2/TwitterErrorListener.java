/*
 * Handles a failed Volley request to the video endpoint: it closes the shared busy dialog held in
 * TwitterDownloader.progressDialog and shows a failure toast, with the VolleyError itself not
 * examined.
 */
package app.listeners2;

import android.app.Dialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import download.TwitterDownloader;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.R;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_CopyPasteDownloader.vd_activity.VD_TwitterActivity;

/** The endpoint could not be asked or failed: closes the busy dialog and says so. */
public final class TwitterErrorListener implements Response.ErrorListener {
    public final VD_TwitterActivity activity;

    public TwitterErrorListener(VD_TwitterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The dialog is a static field shared with TwitterResponseListener, so whichever callback
        // runs closes it; the null check covers a request sent before any dialog was made.
        Dialog dialog = TwitterDownloader.progressDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        // The same message is shown for every kind of failure, such as a timeout or a server error
        // status.
        TwitterDownloader.showToast(activity, activity.getString(R.string.failed_to_download_please_use_try_again));
    }
}
