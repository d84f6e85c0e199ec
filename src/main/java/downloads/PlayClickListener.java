/*
 * Handles a tap on a downloaded file: paths ending in mp3 open in an external audio player through
 * a FileProvider URI, and every other file shows an interstitial ad first and, once it closes,
 * opens VD_FullViewActivity on the whole file list at the tapped position.
 */
package downloads;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import ads.AdCallback;
import ads.AdManager;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_CopyPasteDownloader.vd_activity.VD_FullViewActivity;

public final class PlayClickListener implements View.OnClickListener {
    public final VideoAdapter adapter;
    public final int position;

    public PlayClickListener(VideoAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        if(adapter.files[position].getPath().endsWith("mp3")){

            Intent viewIntent = new Intent();
            viewIntent.setAction(Intent.ACTION_VIEW);
            // The authority is the package name plus ".provider", which must match the provider
            // declared for this app, or getUriForFile throws IllegalArgumentException.
            Uri uri = FileProvider.getUriForFile(adapter.context, adapter.context.getPackageName() + ".provider", new File(adapter.files[position].getPath()));
            viewIntent.setDataAndType(uri,"audio/*");
            // Without this grant the receiving player could not read the content URI.
            viewIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            adapter.context.startActivity(viewIntent);
        }
        else {
            AdManager.getInstance((Activity) adapter.context).showInterstitialOnEnter((Activity) adapter.context, new AdCallback() {
                @Override
                public final void onAdClosed() {
                    VD_FullViewActivity.pendingLock = false;
                    // Copies the array into an ArrayList, which is Serializable, so the whole list
                    // travels as one extra.
                    ArrayList<File> files = new ArrayList<>(Arrays.asList(adapter.files));
                    Intent intent = new Intent(adapter.context, VD_FullViewActivity.class);
                    intent.putExtra("ImageDataFile", files);
                    intent.putExtra("Position", position);
                    adapter.context.startActivity(intent);
                }
            }, AdManager.spareFlagK);
        }
    }
}
