package app.listeners2;

import android.view.View;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_CopyPasteDownloader.vd_activity.VD_FullViewActivity;

/** The toolbar arrow: the same way out as the back key. */
public final class FullViewBackClickListener implements View.OnClickListener {
    public final VD_FullViewActivity activity;

    public FullViewBackClickListener(VD_FullViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
