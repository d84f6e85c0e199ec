package app.listeners2;

import android.view.View;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_CopyPasteDownloader.vd_activity.VD_FullViewActivity;

/** Deletes the shown file through MediaStore and drops its page. */
public final class FullViewDeleteClickListener implements View.OnClickListener {
    public final VD_FullViewActivity activity;

    public FullViewDeleteClickListener(VD_FullViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        int position = activity.currentPosition;
        activity.deleteMedia(activity.files.get(position));
        activity.removeItem(position);
    }
}
