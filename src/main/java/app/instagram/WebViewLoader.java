/*
 * Loads a post page into the activity's reusable WebView so that page script can report data back
 * through a bridge. The query string is removed from the link, the view is set up with scripting,
 * storage and a fixed mobile user-agent, and a client is attached that works with the bridge. The
 * bridge object is exposed to page script as VD_java_sc before the page loads. Because WebView
 * calls must stay on one thread, run is expected to execute on the main thread.
 */
package app.instagram;

import android.os.Build;
import android.webkit.WebView;

import app.download.InstaWebBridge;
import app.download.ConsoleChromeClientThree;
import app.download.PageScriptClient;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_CopyPasteDownloader.vd_INS_Dwn.FragmentLink.InstaVideoActivity;

public final class WebViewLoader implements Runnable {
    public final String url;
    public final InstaVideoActivity activity;

    @Override
    public final void run() {
        // The WebView is created lazily and then reused for later links, so each run reconfigures
        // and reattaches clients on the same instance.
        if (this.activity.storyWebView == null) {
            this.activity.storyWebView = new WebView(this.activity);
        }
        InstaWebBridge bridge = new InstaWebBridge(this.activity, this.activity);
        // Only the part before the first question mark is kept, so a link ending in ?a=1 loads
        // without its parameters; the second split on baseUrl finds nothing more to remove.
        String baseUrl = this.url.split("\\?")[0];

        WebView webView = this.activity.storyWebView;
        try {
            bridge.pageUrl = baseUrl.split("\\?")[0];
            // Script must be enabled for the page to call the exposed interface at all.
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            webView.getSettings().setSupportMultipleWindows(true);
            webView.getSettings().setAllowFileAccess(true);
            webView.getSettings().setAllowContentAccess(true);
            webView.getSettings().setSupportZoom(true);
            webView.getSettings().setBuiltInZoomControls(true);
            webView.getSettings().setDisplayZoomControls(false);
            webView.getSettings().setSaveFormData(true);
            webView.getSettings().setLayoutAlgorithm(android.webkit.WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
            webView.getSettings().setUseWideViewPort(true);
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.getSettings().setGeolocationEnabled(true);
            webView.getSettings().setGeolocationDatabasePath("/data/data/org.itri.html5webview/databases/");
            webView.getSettings().setDomStorageEnabled(true);
            webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
            webView.getSettings().setUserAgentString("Mozilla/5.0 (Linux; Android " + Build.VERSION.RELEASE + "; SM-A102U Build/PPR1.180610.011; wv) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/99.0.4844.48 Mobile Safari/537.36 Instagram 155.0.0.37.107 Android (28/9; 320dpi; 720x1468; samsung; SM-A102U; a10e; exynos7885; en_US; 239490550)");
            // loaded is reset before the new clients and load are attached, so state left from an
            // earlier page does not carry over.
            bridge.loaded = false;
            webView.setWebChromeClient(new ConsoleChromeClientThree());
            webView.setWebViewClient(new PageScriptClient(bridge, webView));
            // The interface is registered before loadUrl, so page script can reach VD_java_sc once
            // the page loads.
            webView.addJavascriptInterface(bridge.jsInterface, "VD_java_sc");
            webView.loadUrl(bridge.pageUrl);
        } catch (Exception e) {
        }
    }

    public WebViewLoader(InstaVideoActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }
}
