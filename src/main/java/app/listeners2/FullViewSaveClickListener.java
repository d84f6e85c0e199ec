package app.listeners2;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import config.AppConfig;

import java.io.File;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_CopyPasteDownloader.vd_activity.VD_FullViewActivity;

/** Sends the shown file straight to WhatsApp. */
public final class FullViewSaveClickListener implements View.OnClickListener {
    public final VD_FullViewActivity activity;

    public FullViewSaveClickListener(VD_FullViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        File file = activity.files.get(activity.currentPosition);
        Intent intent = AppConfig.shareIntent(activity, file.getPath(), file.getName().endsWith(".mp4") ? "video/*" : "*/*");
        intent.setPackage("com.whatsapp");
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "WhatsApp is not installed", Toast.LENGTH_SHORT).show();
        }
    }
}
