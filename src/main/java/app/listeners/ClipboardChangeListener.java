/*
 * Forwards each new primary clipboard text to the main activity's notifyCopiedLink, reading the
 * clip through the activity's own clipboardManager field.
 */
package app.listeners;

import java.util.Objects;

import android.content.ClipboardManager;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_ww_mainscreen.VD_CopyPaste_MainActivity;

public final class ClipboardChangeListener implements ClipboardManager.OnPrimaryClipChangedListener {
    public final VD_CopyPaste_MainActivity activity;

    public ClipboardChangeListener(VD_CopyPaste_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPrimaryClipChanged() {
        // A missing clip, an empty clip, or a first item with no text (caught by requireNonNull)
        // all throw here and are only logged, so notifyCopiedLink is skipped for them.
        try {
            CharSequence text = activity.clipboardManager.getPrimaryClip().getItemAt(0).getText();
            activity.notifyCopiedLink(Objects.requireNonNull(text).toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
