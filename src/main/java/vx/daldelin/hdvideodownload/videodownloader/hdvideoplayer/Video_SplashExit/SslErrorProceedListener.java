/*
 * Dialog button handler that calls proceed on the WebView's SslErrorHandler, so the page keeps
 * loading despite its certificate error.
 */
package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_SplashExit;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

public final class SslErrorProceedListener implements DialogInterface.OnClickListener {
    public final SslErrorHandler handler;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        handler.proceed();
    }

    public SslErrorProceedListener(SslErrorHandler sslErrorHandler) {
        handler = sslErrorHandler;
    }
}
