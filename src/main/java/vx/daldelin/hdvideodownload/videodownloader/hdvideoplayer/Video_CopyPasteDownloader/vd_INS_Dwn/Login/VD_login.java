/*
 * Activity that signs in to Instagram inside a WebView and reports back through the JsBridge
 * object exposed to pages as VD_java_sc. onCreate builds the WebView, applies settings and cookie
 * rules, attaches CustomChromeClient and LoginWebViewClient, then loads the site. On each finished
 * page, LoginWebViewClient injects a script once; it polls the page every second and calls
 * login_sec on the bridge when an element with a certain class appears. Cookies are accepted,
 * third-party ones too, so the session lives in the shared CookieManager.
 */
package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_CopyPasteDownloader.vd_INS_Dwn.Login;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import ads.AdCallback;
import ads.AdManager;

import app.download.ScriptHolder;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Objects;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.R;

import web.CustomChromeClient;
import web.Finishable;
import web.JsBridge;
import web.LoginListener;

public class VD_login extends AppCompatActivity implements Finishable, LoginListener {
    public VD_login loginActivity;
    public WebView webView;
    public ProgressBar progressBar;
    public CustomChromeClient customChromeClient;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vd_activity_login_insta);
        // Must be set before configureWebView, which hands it to the JsBridge constructor;
        // otherwise the bridge would get null.
        loginActivity = this;
        // The WebView is created in code and placed into the main frame rather than inflated from
        // the layout.
        webView = new WebView(VD_login.this);
        progressBar = findViewById(R.id.progressBar);
        ((FrameLayout) findViewById(R.id.main)).addView(webView);
        FrameLayout full = findViewById(R.id.full);
        CustomChromeClient customChromeClient = new CustomChromeClient(this, full, webView, this);
        this.customChromeClient = customChromeClient;
        // Settings and the JS interface are in place before loadUrl below, so the first page
        // already sees them.
        configureWebView();
        // Compatibility mode lets the WebView load some insecure subresources on secure pages.
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        webView.setLongClickable(true);
        webView.setWebChromeClient(customChromeClient);
        webView.setWebViewClient(new LoginWebViewClient());
        webView.loadUrl("https://www.instagram.com");
    }

    private void configureWebView() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setSupportMultipleWindows(true);
        settings.setAllowFileAccess(true);
        settings.setAllowContentAccess(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setSaveFormData(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setGeolocationEnabled(true);
        settings.setGeolocationDatabasePath("/data/data/org.itri.html5webview/databases/");
        settings.setDomStorageEnabled(true);
        // No cache: each page and resource is fetched from the network.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // The name VD_java_sc must match window.VD_java_sc in the script injected by
        // onPageFinished.
        webView.addJavascriptInterface(new JsBridge(loginActivity), "VD_java_sc");
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setAcceptThirdPartyCookies(webView, true);
        // A fixed mobile Chrome user-agent string replaces the WebView's own for every request.
        settings.setUserAgentString("Mozilla/5.0 (Linux; Android 10) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/111.0.5563.115 Mobile Safari/537.36");
    }

    /**
     * Answers the page's file chooser (request code 1 of CustomChromeClient): the picked file, else
     * the camera photo, else nothing when the chooser was cancelled.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != 1 || customChromeClient.filePathCallback == null) {
            return;
        }
        Uri[] result = null;
        if (resultCode == RESULT_OK) {
            if (data != null && data.getData() != null) {
                result = new Uri[]{data.getData()};
            } else if (customChromeClient.cameraPhotoPath != null) {
                result = new Uri[]{Uri.parse(customChromeClient.cameraPhotoPath)};
            }
        }
        customChromeClient.filePathCallback.onReceiveValue(result);
        // Clearing the callback lets the next chooser start fresh, and any later result is ignored
        // by the check at the top.
        customChromeClient.filePathCallback = null;
    }

    @Override
    public void onBackPressed() {
        // The activity finishes only from onAdClosed, so back does nothing visible until the ad
        // flow reports closed.
        AdManager.getInstance(this).showInterstitialOnBack(this, new AdCallback() {
            @Override
            public void onAdClosed() {
                VD_login.this.finish();
            }
        }, AdManager.spareFlagK);
    }

    public final class LoginWebViewClient extends WebViewClient {

        /**
         * Reset in onPageStarted and set in onPageFinished, so one polling interval is started per
         * page load even if onPageFinished fires more than once.
         */
        public boolean scriptInjected = false;
        public ScriptHolder scriptHolder;

        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            super.doUpdateVisitedHistory(view, url, isReload);
        }

        @Override
        public void onPageFinished(final WebView view, String url) {
            if (VD_login.this != null) VD_login.this.findViewById(R.id.progressBar).setVisibility(View.GONE);
            // URLs containing youtube.com never get the script.
            if (!url.contains("youtube.com") && !scriptInjected) {
                scriptInjected = true;
                // Posting defers the injection to the WebView's message queue, after the current
                // callback returns.
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        VD_login hostActivity = getLoginActivity();
                        if (hostActivity != null) {
                            if (scriptHolder == null) {
                                scriptHolder = new ScriptHolder();
                            }
                            // The interval is never cleared, so login_sec is called every 1000 ms
                            // for as long as a matching element exists on the page.
                            view.loadUrl("javascript: const myInterval = setInterval(function () {  if (document.getElementsByClassName('xaeubzz').length > 0) { window.VD_java_sc.login_sec(); }  }, 1000);");
                        }
                    }
                });
            }
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (VD_login.this != null) VD_login.this.findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
            // Clearing the flag lets the next onPageFinished inject again for the new page.
            scriptInjected = false;
            view.post(new Runnable() {
                @Override
                public void run() {
                    VD_login loginActivity = getLoginActivity();
                }
            });
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // WebResourceError.getDescription exists only from API 23, hence the version check
            // before reading it.
            if (Build.VERSION.SDK_INT >= 23 && error.getDescription().equals("net::ERR_INTERNET_DISCONNECTED")) {
                String description = Objects.toString(error.getDescription());
            }
        }

        VD_login getLoginActivity() {
            return VD_login.this;
        }
    }
}
