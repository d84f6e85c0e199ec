/*
 * A completion callback for media scans after a file is unhidden; it ignores the scanned path and
 * URI.
 */
package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_hidevideo;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class UnhideScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public UnhideScanListener() {
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
    }
}
