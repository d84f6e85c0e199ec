/*
 * After the first page finish, recorded in the bridge's loaded flag, injects a script that sends
 * the first pre element's innerHTML to get_html, or calls try_with_rapid_api when the page has
 * none. Both calls receive the URL without its query string.
 */
package app.download;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class HtmlScrapeClient extends WebViewClient {
    public final String url;
    public final InstaWebBridge bridge;
    public final WebView webView;

    public HtmlScrapeClient(InstaWebBridge bridge, WebView webView, String url) {
        this.bridge = bridge;
        this.webView = webView;
        this.url = url;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(final WebView view, String finishedUrl) {
        super.onPageFinished(view, finishedUrl);
        if (!this.bridge.loaded) {
            this.bridge.loaded = true;
            // This is the URL given at construction, not finishedUrl. Splitting on "?" keeps the
            // part before the first question mark, so ".../p/abc/?x=1" becomes ".../p/abc/", and a
            // URL without one is passed whole.
            String url = this.url;
            this.webView.loadUrl("javascript:var a = document.getElementsByTagName('pre');if(a.length>0){window.VD_java_sc.get_html(a[0].innerHTML,'" + url.split("\\?")[0] + "');}else{window.VD_java_sc.try_with_rapid_api('" + url.split("\\?")[0] + "');}");
        }
    }
}
