package app.videolist;

import android.app.Activity;
import android.view.View;

import ads.AdManager;

import java.io.File;

public final class FileClickListener implements View.OnClickListener {

    /** The adapter. */
    public final FileListAdapter adapter;
    public final File file;

    @Override
    public final void onClick(View view) {
        FileListAdapter fileListAdapter = this.adapter;
        // The adapter's context must be an Activity. The player opens only from
        // PlayFileAction.onAdClosed, passed here as the ad callback.
        Activity activity = (Activity) fileListAdapter.context;
        AdManager.getInstance(activity).showInterstitialOnEnter(activity, new PlayFileAction(fileListAdapter, file), AdManager.spareFlagK);
    }

    public FileClickListener(FileListAdapter adapter, File file) {
        this.adapter = adapter;
        this.file = file;
    }
}
