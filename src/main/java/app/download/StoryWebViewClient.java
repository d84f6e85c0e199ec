/*
 * Injects a script once the bridge's expected page finishes loading. The script passes the first
 * pre element's text, with username and storyId, to get_html_story_data_by_user_id_and_story_id,
 * or calls login when no pre exists or the URL differs.
 */
package app.download;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class StoryWebViewClient extends WebViewClient {
    public final InstaWebBridge bridge;
    public final String storyId;
    public final String username;
    public final WebView webView;

    public StoryWebViewClient(InstaWebBridge instaWebBridge, WebView webView, String username, String storyId) {
        this.bridge = instaWebBridge;
        this.webView = webView;
        this.username = username;
        this.storyId = storyId;
    }

    // Escapes a value for use inside a single-quoted JavaScript string literal.
    private static String escapeForJs(String value) {
        // A null value becomes the four letters null between the quotes, not a JavaScript null.
        if (value == null) {
            return "null";
        }
        // Backslashes go first so the ones added for quotes and line breaks are not doubled.
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        InstaWebBridge instaWebBridge = this.bridge;
        // Only the first finish per bridge is acted on; later ones return here while loaded stays
        // true.
        if (instaWebBridge.loaded) {
            return;
        }
        instaWebBridge.loaded = true;
        boolean samePage = instaWebBridge.pageUrl.replace("www.", "").equals(url.replace("www.", ""));
        WebView targetView = this.webView;
        if (samePage) {
            targetView.loadUrl("javascript:console.log('aaaaa');var a = document.getElementsByTagName('pre');if(a.length>0){window.VD_java_sc.get_html_story_data_by_user_id_and_story_id(a[0].innerHTML,'" + escapeForJs(this.username) + "','" + escapeForJs(this.storyId) + "');}else{window.VD_java_sc.login();}");
            return;
        }
        targetView.loadUrl("javascript:window.VD_java_sc.login();");
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }
}
