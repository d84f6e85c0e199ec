/*
 * Injects a script once the bridge's expected page finishes loading. The script sends the first
 * pre element's text, with mediaId, reelId and username, to get_html_story_items_one, or calls
 * login when no pre exists or the URL differs.
 */
package app.download;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class ReelItemsWebViewClient extends WebViewClient {
    public final InstaWebBridge bridge;
    public final String mediaId;
    public final String reelId;
    public final String username;
    public final WebView webView;

    public ReelItemsWebViewClient(InstaWebBridge instaWebBridge, WebView webView, String mediaId, String reelId, String username) {
        this.bridge = instaWebBridge;
        this.webView = webView;
        this.mediaId = mediaId;
        this.reelId = reelId;
        this.username = username;
    }

    // Escapes a value for use inside a single-quoted JavaScript string literal.
    private static String escapeForJs(String value) {
        if (value == null) {
            return "null";
        }
        // Backslashes go first so the ones added for quotes and line breaks are not doubled; a'b
        // becomes a\'b.
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        InstaWebBridge instaWebBridge = this.bridge;
        // loaded is shared through the bridge, so only the first finish is acted on while it stays
        // true.
        if (instaWebBridge.loaded) {
            return;
        }
        instaWebBridge.loaded = true;
        boolean samePage = instaWebBridge.pageUrl.replace("www.", "").equals(url.replace("www.", ""));
        WebView targetView = this.webView;
        if (samePage) {
            targetView.loadUrl("javascript:var a = document.getElementsByTagName('pre');if(a.length>0){window.VD_java_sc.get_html_story_items_one(a[0].innerHTML,'" + escapeForJs(this.mediaId) + "','" + escapeForJs(this.reelId) + "','" + escapeForJs(this.username) + "');}else{window.VD_java_sc.login();}");
            return;
        }
        targetView.loadUrl("javascript:window.VD_java_sc.login();");
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }
}
