/*
 * Second dialog button that also cancels the SslErrorHandler, ending the load of the page with the
 * certificate error; it behaves the same as SslErrorCancelListener.
 */
package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_SplashExit;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

public final class SslErrorCancelSecondListener implements DialogInterface.OnClickListener {
    public final SslErrorHandler handler;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        handler.cancel();
    }

    public SslErrorCancelSecondListener(SslErrorHandler sslErrorHandler) {
        handler = sslErrorHandler;
    }
}
