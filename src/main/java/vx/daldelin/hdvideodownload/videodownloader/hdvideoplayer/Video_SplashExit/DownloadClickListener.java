/*
 * Handles the download button of the main browser activity. If the button's tag says no video was
 * found, it builds and shows a borderless no-video dialog whose variant depends on the current
 * page host. Otherwise, when online, it captures the page title and posts a DownloadRunnable,
 * which shows the interstitial and then opens the link screen.
 */
package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_SplashExit;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import java.util.List;

import ads.AdManager;

import keyboard.AppUtils;

import app.listeners3.DialogDismissClickListener;
import app.listeners3.DialogDismissListener;
import app.listeners3.DialogDismissOnClickListener;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.R;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_OtherFun.Video_VD_DclassApp;

public final class DownloadClickListener implements View.OnClickListener {
    public final VD_MainActivityVideos activity;

    @Override
    public final void onClick(View view) {
        VD_MainActivityVideos videos = activity;
        // Tag "2" marks a page where no video was found
        if (videos.downloadButton.getTag().toString().equalsIgnoreCase("2")) {
            Dialog dialog = new Dialog(videos, R.style.MyDialog);
            // Feature 1 is Window.FEATURE_NO_TITLE; it must be requested before setContentView.
            dialog.requestWindowFeature(1);
            // Colour 0 is fully transparent, so only the layout's own views are visible.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            dialog.setContentView(R.layout.vd_dialog_video_not_found);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            dialog.setCanceledOnTouchOutside(true);
            dialog.findViewById(R.id.txtSubMitTwitter).setOnClickListener(new DialogDismissClickListener(dialog));
            View submitView = dialog.findViewById(R.id.txtSubMit);
            View reportView = dialog.findViewById(R.id.reportTxt);
            View mainNoView = dialog.findViewById(R.id.mainNoView);
            View twitterView = dialog.findViewById(R.id.realtiveTwitter);
            String host = AppUtils.getHost(videos.currentUrl);
            if (host.equalsIgnoreCase("twitter.com") || host.equalsIgnoreCase("mobile.twitter.com")) {
                mainNoView.setVisibility(View.GONE);
                twitterView.setVisibility(View.VISIBLE);
            } else {
                mainNoView.setVisibility(View.VISIBLE);
                twitterView.setVisibility(View.GONE);
            }
            submitView.setOnClickListener(new DialogDismissListener(dialog));
            reportView.setOnClickListener(new DialogDismissOnClickListener(dialog));
            dialog.show();
            return;
        }
        // The title is captured now, at click time, while the URL is read later when the ad
        // closes.
        String title = videos.getCurrentPage().title;
        if (AdManager.isNetworkConnected(videos)) {
            List<String> list = Video_VD_DclassApp.languageNames;
            videos.runOnUiThread(new DownloadRunnable(this, title));
            return;
        }
        AppUtils.showToast("Internet Connection Error!", videos);
    }

    public DownloadClickListener(VD_MainActivityVideos videos) {
        activity = videos;
    }
}
