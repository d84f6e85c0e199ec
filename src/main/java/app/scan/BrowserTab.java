/*
 * Holds one tab of the in-app browser: its WebView, which stays fixed, and a URL, title and
 * favicon that can change.
 */
package app.scan;

import android.graphics.Bitmap;
import android.webkit.WebView;

/**
 * One tab of the in-app browser: its page, title, favicon and WebView.
 */
public final class BrowserTab {
    public String url;
    public String title;
    public Bitmap favicon;
    public final WebView webView;

    public BrowserTab(WebView webView, String url) {
        this.webView = webView;
        this.url = url;
        // The title starts as the URL until the page gives a real one; the favicon stays null
        // until set.
        this.title = url;
    }
}
