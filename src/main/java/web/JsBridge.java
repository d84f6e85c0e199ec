/*
 * Exposes methods to page JavaScript through @JavascriptInterface. Only finish and login_sec act;
 * the rest have empty bodies. finish forwards to the host, and login_sec treats the host as the
 * VD_login screen, sets its result and closes it.
 */
package web;

import android.content.Intent;
import android.webkit.JavascriptInterface;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_CopyPasteDownloader.vd_INS_Dwn.Login.VD_login;

public final class JsBridge
{
    public final Finishable host;
    public JsBridge(Finishable host)
    {
        super();
        this.host = host;
    }

    @JavascriptInterface
    public void refrech_like_list()
    {
    }

    @JavascriptInterface
    public void erorr(int code)
    {
    }

    @JavascriptInterface
    public void finish()
    {
        this.host.finish();
    }

    @JavascriptInterface
    public void get_url(String url)
    {
    }

    @JavascriptInterface
    public void login(String value)
    {
    }

    @JavascriptInterface
    public void login_jpg(String value)
    {
    }

    @JavascriptInterface
    public void login_sec()
    {
        if (host != null)
        {
            // The cast throws ClassCastException if host is any Finishable other than VD_login.
            VD_login loginActivity = (VD_login)host;
            // The result code 1 is set first, so it is already in place when the back press
            // finishes the screen.
            loginActivity.setResult(1, new Intent());
            // Page script calls arrive on a thread of their own; the screen closes on the main one.
            loginActivity.runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    loginActivity.onBackPressed();
                }
            });
        }
    }

    @JavascriptInterface
    public void multi_photo()
    {
    }

    @JavascriptInterface
    public void restaart_javasript()
    {
    }
}
