/*
 * Dialog button handler that rejects a page with a certificate error by cancelling the WebView's
 * SslErrorHandler, so that load stops.
 */
package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_SplashExit;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

public final class SslErrorCancelListener implements DialogInterface.OnClickListener {
    public final SslErrorHandler handler;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        handler.cancel();
    }

    public SslErrorCancelListener(SslErrorHandler sslErrorHandler) {
        handler = sslErrorHandler;
    }
}
