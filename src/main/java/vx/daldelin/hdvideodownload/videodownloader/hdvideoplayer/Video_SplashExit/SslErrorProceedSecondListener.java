/*
 * Second dialog button that also calls proceed on the SslErrorHandler, letting the load continue
 * past the certificate error; same effect as SslErrorProceedListener.
 */
package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_SplashExit;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

public final class SslErrorProceedSecondListener implements DialogInterface.OnClickListener {
    public final SslErrorHandler handler;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        handler.proceed();
    }

    public SslErrorProceedSecondListener(SslErrorHandler sslErrorHandler) {
        handler = sslErrorHandler;
    }
}
