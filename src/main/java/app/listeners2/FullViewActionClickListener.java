package app.listeners2;

import android.view.View;

import config.AppConfig;

import java.io.File;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_CopyPasteDownloader.vd_activity.VD_FullViewActivity;

/** Shares the shown file: an .mp4 as a video, anything else as a file. */
public final class FullViewActionClickListener implements View.OnClickListener {
    public final VD_FullViewActivity activity;

    public FullViewActionClickListener(VD_FullViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        File file = activity.files.get(activity.currentPosition);
        if (file.getName().endsWith(".mp4")) {
            AppConfig.shareVideo(activity, file.getPath());
        } else {
            AppConfig.shareFile(activity, file.getPath());
        }
    }
}
