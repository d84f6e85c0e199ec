/*
 * Dialog button handler that answers a WebView HTTP authentication prompt by cancelling it, so no
 * credentials are sent for that request.
 */
package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_SplashExit;

import android.content.DialogInterface;
import android.webkit.HttpAuthHandler;

public final class AuthCancelListener implements DialogInterface.OnClickListener {
    public final HttpAuthHandler handler;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        handler.cancel();
    }

    public AuthCancelListener(HttpAuthHandler httpAuthHandler) {
        handler = httpAuthHandler;
    }
}
