/*
 * Chrome client for the activity's WebView that mirrors page loading into the activity: progress
 * drives the bar, the navigation state and the pageLoaded flag, and title and icon events feed
 * updatePageInfo, with icons also saving the URL through UrlStore. It also handles file inputs by
 * storing WebView's callback in the activity's fileUploadCallback and launching a chooser with
 * request code 1, so the picked files come back to the activity. Console messages are swallowed.
 */
package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_SplashExit;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.ConsoleMessage;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import keyboard.AppUtils;
import keyboard.UrlStore;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.R;

public final class BrowserChromeClient extends WebChromeClient {
    public final VD_MainActivityVideos activity;
    public final ProgressBar progressBar;

    public BrowserChromeClient(VD_MainActivityVideos activity, ProgressBar progressBar) {
        this.activity = activity;
        this.progressBar = progressBar;
    }

    /**
     * Returning true marks each console message as handled, so WebView does not pass it to its
     * default logging.
     */
    @Override // android.webkit.WebChromeClient
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        return true;
    }

    @Override // android.webkit.WebChromeClient
    public void onProgressChanged(WebView webView, int newProgress) {
        super.onProgressChanged(webView, newProgress);
        this.activity.updateNavigationState(webView);
        // At 100 the bar is hidden (8 is View.GONE), and this method never shows it again; below
        // 100, for example 40, only the bar's progress is set.
        if (newProgress == 100) {
            this.progressBar.setVisibility(8);
            this.activity.pageLoaded = true;
            this.activity.reloadButton.setImageResource(R.drawable.verysmall_iconreload);
            return;
        }
        this.progressBar.setProgress(newProgress);
    }

    @Override // android.webkit.WebChromeClient
    public void onReceivedTitle(WebView webView, String title) {
        super.onReceivedTitle(webView, title);
        // With no current page the method returns early, so updatePageInfo is skipped as well.
        if (this.activity.getCurrentPage() == null) {
            return;
        }
        // A null or empty title keeps the page's old title, but updatePageInfo below still
        // receives it.
        if (title != null && !title.isEmpty()) {
            this.activity.getCurrentPage().title = title;
        }
        if (webView != null && webView.getUrl() != null) {
            this.activity.updatePageInfo(title, webView.getUrl(), webView.getFavicon());
        }
    }

    @Override // android.webkit.WebChromeClient
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        VD_MainActivityVideos videoDownloaderActivity = this.activity;
        ValueCallback<Uri[]> uploadMessage = videoDownloaderActivity.fileUploadCallback;
        // A still pending earlier request is answered with null first, so that page gets a cancel
        // rather than a callback that is never called.
        if (uploadMessage != null) {
            uploadMessage.onReceiveValue(null);
        }
        videoDownloaderActivity.fileUploadCallback = valueCallback;
        Intent intent = fileChooserParams.createIntent();
        try {
            videoDownloaderActivity.usingTypedChooser = true;
            videoDownloaderActivity.startActivityForResult(intent, 1);
            return true;
        } catch (Exception e) {
            // Retry with a chooser that accepts any file type
            intent.setType("*/*");
            try {
                videoDownloaderActivity.usingTypedChooser = false;
                videoDownloaderActivity.startActivityForResult(intent, 1);
                return true;
            } catch (Exception e2) {
                AppUtils.showMessage("Can Not Open File Chooser", videoDownloaderActivity);
                // Both launches failed, so the stored callback is cleared; returning false tells
                // WebView that no chooser was shown.
                videoDownloaderActivity.fileUploadCallback = null;
                return false;
            }
        }
    }

    @Override // android.webkit.WebChromeClient
    public void onReceivedIcon(WebView webView, Bitmap bitmap) {
        super.onReceivedIcon(webView, bitmap);
        if (webView != null && webView.getUrl() != null) {
            this.activity.updatePageInfo("", webView.getUrl(), bitmap);
            UrlStore.saveUrl("", webView.getUrl(), true);
        }
    }
}
