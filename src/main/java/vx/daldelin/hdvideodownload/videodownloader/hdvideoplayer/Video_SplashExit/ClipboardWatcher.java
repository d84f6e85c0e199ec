/*
 * Reacts to clipboard changes in the main browser activity. When newly copied text is a Twitter
 * status link and the device is online, it pauses the current WebView. It then shows an
 * interstitial whose close callback opens the link screen for that text. Events arriving too soon
 * after the previous one are dropped, using a timestamp kept on the activity. Any exception is
 * caught and printed, so a bad clip never reaches the caller.
 */
package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_SplashExit;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.text.TextUtils;

import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import ads.AdManager;

import keyboard.AppUtils;

public final class ClipboardWatcher implements ClipboardManager.OnPrimaryClipChangedListener {
    public final VD_MainActivityVideos activity;

    @Override
    public final void onPrimaryClipChanged() {
        VD_MainActivityVideos videos = activity;
        try {
            // Bails out on a missing manager, an empty clipboard or a clip with no items; only the
            // first item is read after this.
            if (videos.clipboardManager == null || !videos.clipboardManager.hasPrimaryClip() || videos.clipboardManager.getPrimaryClip() == null || videos.clipboardManager.getPrimaryClip().getItemCount() <= 0) {
                return;
            }
            ClipData.Item item = videos.clipboardManager.getPrimaryClip().getItemAt(0);
            if (item != null) {
                final String clipText = item.coerceToText(videos).toString().trim();
                if (TextUtils.isEmpty(clipText)) {
                    return;
                }
                // Ignore clipboard events that follow the previous one within a second
                if (System.currentTimeMillis() - videos.lastClipTime > TimeUnit.SECONDS.toMillis(1L)) {
                    boolean isTweetLink = false;
                    String text = clipText.toString();
                    if (!TextUtils.isEmpty(text) && (text.startsWith("http") || text.startsWith("https"))) {
                        try {
                            isTweetLink = Pattern.compile("https?://(?:www\\.|m\\.|mobile\\.)?twitter\\.com/(?:i/web|(?<userid>[^/]+))/status/(?<id>\\d+)", 2).matcher(text).find();
                        } catch (Throwable th) {
                            th.printStackTrace();
                        }
                    }
                    if (isTweetLink) {
                        if (AdManager.isNetworkConnected(videos)) {
                            if (videos.getCurrentWebView() != null) {
                                videos.getCurrentWebView().onPause();
                            }
                            AdManager.getInstance(videos).showInterstitialOnEnter(videos, new ClipLinkOpenAction(this, clipText), AdManager.spareFlagK);
                        } else {
                            AppUtils.showToast("Internet Connection Error!", videos);
                        }
                    }
                }
                // Set for every non-empty clip, even ignored ones, so a run of copies each under a
                // second apart keeps being dropped. For example, copies 0.8 s and then 1.5 s after
                // an accepted one are both ignored.
                videos.lastClipTime = System.currentTimeMillis();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ClipboardWatcher(VD_MainActivityVideos videos) {
        activity = videos;
    }
}
