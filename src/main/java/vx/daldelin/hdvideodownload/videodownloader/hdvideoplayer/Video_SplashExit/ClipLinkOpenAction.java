package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_SplashExit;

import android.content.Intent;

import ads.AdCallback;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_mainapp.ActivityVideoLink;

/**
 * Opens the link screen for a tweet URL taken from the clipboard. The title is read from the
 * current tab when onAdClosed runs, not when the text was copied.
 */
public final class ClipLinkOpenAction implements AdCallback {
    public final ClipboardWatcher watcher;
    public final String url;

    @Override
    public final void onAdClosed() {
        final ClipboardWatcher clipboardWatcher = watcher;
        Intent intent = new Intent(clipboardWatcher.activity, ActivityVideoLink.class);
        intent.putExtra("d_url", url);
        intent.putExtra("d_title", clipboardWatcher.activity.getCurrentPage().title);
        intent.putExtra("type_", "natural");
        // Uses the same request code 1591 as OpenVideoLinkAction.
        clipboardWatcher.activity.startActivityForResult(intent, 1591);
    }

    public ClipLinkOpenAction(ClipboardWatcher clipboardWatcher, String url) {
        watcher = clipboardWatcher;
        this.url = url;
    }
}
