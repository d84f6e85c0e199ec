package app.instagram;

import android.webkit.WebView;

import app.download.InstaWebBridge;
import app.download.ReelItemsWebViewClient;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_CopyPasteDownloader.vd_INS_Dwn.FragmentLink.InstaVideoActivity;

/**
 * Second step of a story link: with the user's numeric id known, loads the user's reel items in the
 * screen's WebView; ReelItemsWebViewClient then hands the item matching storyId to the bridge.
 */
public final class StoryDataLoader implements Runnable {
    public static final String REELS_URL = "https://i.instagram.com/api/v1/feed/reels_media/?reel_ids=";
    public final InstaVideoActivity activity;
    public final String userId;
    public final String username;
    public final String storyId;

    public StoryDataLoader(InstaVideoActivity activity, String userId, String username, String storyId) {
        this.activity = activity;
        this.userId = userId;
        this.username = username;
        this.storyId = storyId;
    }

    @Override
    public final void run() {
        InstaWebBridge bridge = new InstaWebBridge(this.activity, this.activity);
        bridge.pageUrl = REELS_URL + this.userId;
        WebView webView = this.activity.storyWebView;
        webView.setWebViewClient(new ReelItemsWebViewClient(bridge, webView, this.storyId, this.userId, this.username));
        webView.addJavascriptInterface(bridge.jsInterface, "VD_java_sc");
        webView.loadUrl(bridge.pageUrl);
    }
}
