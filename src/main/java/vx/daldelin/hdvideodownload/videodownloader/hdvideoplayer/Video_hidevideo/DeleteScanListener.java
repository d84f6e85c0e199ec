/*
 * A completion callback for media scans after a hidden file is deleted; it ignores the scanned
 * path and URI.
 */
package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_hidevideo;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class DeleteScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public DeleteScanListener() {
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
    }
}
