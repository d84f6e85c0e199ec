/*
 * Each tab owns a WebView stacked in the webviews FrameLayout, and only the current one is
 * visible. tabs and tabModels are kept in step by refreshDrawer, and currentTabIndex is static.
 * Typed text becomes an address or a search, loadPage records it on the current tab, and
 * refreshForUrl switches between the home and browser layouts. BrowserClient handles page events
 * for the visible tab, saves history, and sets the download button's tag to 1 when videos are
 * found for the page.
 */
package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_SplashExit;

import android.app.DownloadManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.View;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.karumi.dexter.Dexter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import ads.AdManager;
import app.listeners3.CancelDialogListener;
import app.listeners3.ClearWebViewClickListener;
import app.listeners3.DrawerStateListener;
import app.listeners3.MainExitActivityLauncher;
import app.listeners3.FindResultListener;
import app.listeners3.OpenSettingsDialogListener;
import app.listeners3.PermissionErrorListener;
import app.listeners3.OpenInNewTabRunnable;
import app.listeners3.TabActionHandler;
import app.listeners3.CloseTabsClickListener;
import app.listeners3.UrlVisibilityRunnable;
import app.listeners3.VideoDownloadListener;
import app.listeners3.VideoPermissionListener;
import app.listeners3.VideosActionClickListener;
import app.listeners3.VideosRunOnUiClickListener;
import app.scan.BrowserTab;
import app.ui.TabListAdapter;
import keyboard.AppUtils;
import keyboard.UrlStore;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.R;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_mainapp.VD_ScreenHistory;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_mainapp.vd_model.VD_store_model_tab;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_mainapp.vd_model.VD_store_model_video_link;

/**
 * Main screen: the in-app browser with tabs, and the home buttons that lead to every other part.
 * about:blank shows the home layout, a web page the browser layout.
 */
public class VD_MainActivityVideos extends AppCompatActivity {
    /**
     * Request code for the page's file chooser; onActivityResult passes the picked Uris to
     * fileUploadCallback.
     */
    public static final int REQUEST_FILE = 1;
    /**
     * Request code for VD_ScreenHistory, whose result carries a URL and whether to open it in a
     * new tab.
     */
    public static final int REQUEST_HISTORY = 2;
    /**
     * Also the address that a new tab with an empty URL starts on.
     */
    public static final String HOME = "about:blank";

    /**
     * Static, so the value outlives any one instance; onCreate resets it to 0.
     */
    public static int currentTabIndex = 0;
    /**
     * Either flag makes the next onResume clear both and load the home page in the current tab.
     */
    public static boolean switchToHomeTab;
    public static boolean openHomeTab;
    /** The video links found per page address, for the link screen. */
    public static final Map<String, CopyOnWriteArrayList<VD_store_model_video_link.listVideos>> videoLinksByUrl = new HashMap<>();

    /**
     * Kept parallel to tabModels: refreshDrawer rebuilds tabModels from this list in the same
     * order, so an adapter position equals a tab index.
     */
    public final List<BrowserTab> tabs = new ArrayList<>();
    public final ArrayList<VD_store_model_tab> tabModels = new ArrayList<>();
    public TabListAdapter tabAdapter;
    public DrawerLayout drawerLayout;
    public FrameLayout webViews;
    public ProgressBar progressBar;

    /**
     * Address of the visible tab; onPageFinished's video callback compares against it before
     * marking the download button.
     */
    public String currentUrl = HOME;
    /**
     * Its tag works as a state flag: "2" while the page has no known videos, and "1" once
     * fetchVideoLinks has found some for the current address.
     */
    public View downloadButton;
    public ImageView reloadButton;
    /**
     * Cleared when a page starts loading; the reload button reloads when it is true and stops
     * loading when it is false.
     */
    public boolean pageLoaded;
    /**
     * Pending file-chooser callback for a page. It must receive exactly one value, null on cancel,
     * and is cleared afterwards.
     */
    public ValueCallback<Uri[]> fileUploadCallback;
    public boolean usingTypedChooser;
    public SharedPreferences prefs;
    public String searchEngineName;
    public String selectedEngine;
    /**
     * A value of 1 selects DuckDuckGo for the icon and for searches; any other value selects
     * Google.
     */
    public int searchEngineId;
    public ImageView searchEngineIcon;
    public EditText urlTextView;
    public View clearButton;
    public View homeLayout;
    public View homeTitleView;
    public View browserLayout;
    public View homeIconsLayout;
    public View homeFooterView;
    public TextView findResultsText;
    /**
     * Read by startDownload, so this field and downloadFileName must hold the chosen download's
     * address and name before that method runs.
     */
    public String downloadUrl;
    public String downloadFileName;
    public ClipboardManager clipboardManager;
    public long lastClipTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vd_activity_main);
        drawerLayout = findViewById(R.id.drawer_layout);
        webViews = findViewById(R.id.webviews);
        progressBar = findViewById(R.id.progressBar);
        reloadButton = findViewById(R.id.imgReload);
        searchEngineIcon = findViewById(R.id.imgSearchEngine);
        urlTextView = findViewById(R.id.edtUrl);
        clearButton = findViewById(R.id.imgClear);
        homeLayout = findViewById(R.id.homeLayout);
        homeTitleView = findViewById(R.id.txtHomeTitle);
        browserLayout = findViewById(R.id.browserLayout);
        homeIconsLayout = findViewById(R.id.homeIconsLayout);
        homeFooterView = findViewById(R.id.txtHomeFooter);
        findResultsText = findViewById(R.id.txtFindResults);
        downloadButton = findViewById(R.id.fabDownload);
        // The button starts in the no-videos state.
        downloadButton.setTag("2");

        prefs = getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
        // On first run, the defaults are Google and id 0.
        searchEngineName = prefs.getString("name", "Google");
        searchEngineId = prefs.getInt("idName", 0);
        selectedEngine = searchEngineName;
        searchEngineIcon.setImageResource(searchEngineId == 1 ? R.drawable.ic_search2 : R.drawable.ic_search1);
        searchEngineIcon.setOnClickListener(v -> new SearchEngineDialog(this).show());

        // tabModels is the adapter's backing list; refreshDrawer refills it in place, so the
        // adapter keeps the same reference.
        tabAdapter = new TabListAdapter(this, tabModels);
        tabAdapter.listener = new TabActionHandler(this);
        RecyclerView tabList = findViewById(R.id.rvTabs);
        tabList.setLayoutManager(new LinearLayoutManager(this));
        tabList.setAdapter(tabAdapter);
        drawerLayout.addDrawerListener(new DrawerStateListener(this));
        findViewById(R.id.imgTabs).setOnClickListener(new VideosActionClickListener(this));
        findViewById(R.id.imgCloseTabs).setOnClickListener(new CloseTabsClickListener(this));
        // A new tab opens on the home address, becomes current as the last index, and the tab
        // drawer closes.
        findViewById(R.id.imgAddTab).setOnClickListener(v -> {
            addTab("");
            switchToTab(tabs.size() - 1);
            hideTabList();
        });

        clearButton.setOnClickListener(new ClearWebViewClickListener(this));
        reloadButton.setOnClickListener(v -> {
            // The same button reloads a finished page or stops one that is still loading,
            // depending on pageLoaded.
            if (pageLoaded) getCurrentWebView().reload();
            else getCurrentWebView().stopLoading();
        });
        // One action listener serves both the toolbar field and the home field; returning true
        // marks the editor action as handled.
        TextView.OnEditorActionListener go = (v, actionId, event) -> {
            openTyped(v.getText().toString().trim());
            return true;
        };
        urlTextView.setOnEditorActionListener(go);
        ((EditText) findViewById(R.id.edtHomeUrl)).setOnEditorActionListener(go);
        ((EditText) findViewById(R.id.edtFind)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every text change restarts the in-page search of the current tab; the match
                // counts arrive through FindResultListener.
                getCurrentWebView().findAllAsync(s.toString());
            }
        });
        findViewById(R.id.imgHistory).setOnClickListener(v ->
                startActivityForResult(new Intent(this, VD_ScreenHistory.class), REQUEST_HISTORY));
        findViewById(R.id.imgHelp).setOnClickListener(new HelpClickListener(this));
        findViewById(R.id.imgPasteLink).setOnClickListener(new PasteLinkClickListener(this));
        findViewById(R.id.imgVault).setOnClickListener(new LockScreenClickListener(this));
        findViewById(R.id.imgTools).setOnClickListener(new MainFirstClickListener(this));
        findViewById(R.id.imgDownloads).setOnClickListener(new VideosRunOnUiClickListener(this));
        downloadButton.setOnClickListener(new DownloadClickListener(this));
        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        clipboardManager.addPrimaryClipChangedListener(new ClipboardWatcher(this));

        // The static index is reset before the first tab is added, so a stale value from an
        // earlier instance cannot point past the new list.
        currentTabIndex = 0;
        addTab("");
        switchToTab(0);
    }

    /** A typed address opens as it is; other text goes to the chosen search engine. */
    public void openTyped(String text) {
        // Empty input is ignored, so pressing go on an empty field changes nothing.
        if (text.isEmpty()) return;
        String url;
        if (text.startsWith("http://") || text.startsWith("https://") || text.equals(HOME)) {
            url = text;
        } else if (Patterns.WEB_URL.matcher(text).matches()) {
            url = "https://" + text;
        } else {
            url = (searchEngineId == 1 ? "https://duckduckgo.com/?q=" : "https://www.google.com/search?q=") + Uri.encode(text);
        }
        loadPage(getCurrentWebView(), url);
    }

    public void addTab(String url) {
        // Every tab gets its own WebView and clients; callers make the new tab current by calling
        // switchToTab separately.
        WebView webView = new WebView(this);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        webView.setWebChromeClient(new BrowserChromeClient(this, progressBar));
        webView.setWebViewClient(new BrowserClient());
        webView.setDownloadListener(new VideoDownloadListener(this));
        webView.setFindListener(new FindResultListener(this));
        // Stays hidden until switchToTab makes it the current tab.
        webView.setVisibility(View.GONE);
        webViews.addView(webView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // An empty address is replaced by the home address before the tab is stored and loaded.
        BrowserTab tab = new BrowserTab(webView, url.isEmpty() ? HOME : url);
        tabs.add(tab);
        webView.loadUrl(tab.url);
        refreshDrawer();
    }

    public void switchToTab(int index) {
        // Every WebView is hidden first, so exactly one is visible afterwards.
        for (BrowserTab tab : tabs) tab.webView.setVisibility(View.GONE);
        // The index is stored without a bounds check; getCurrentPage limits it when reading.
        currentTabIndex = index;
        BrowserTab tab = getCurrentPage();
        tab.webView.setVisibility(View.VISIBLE);
        tab.webView.requestFocus();
        setCurrentUrl(tab.url);
        urlTextView.setText(tab.url);
        refreshForUrl(tab.url);
        tabAdapter.setCurrentUrl(tab.url);
    }

    public BrowserTab getCurrentPage() {
        if (tabs.isEmpty()) return null;
        // The index is capped at the last tab: with currentTabIndex 4 and two tabs, this returns
        // tabs.get(1). With no tabs the result is null, and getCurrentWebView passes that null on.
        return tabs.get(Math.min(currentTabIndex, tabs.size() - 1));
    }

    public WebView getCurrentWebView() {
        BrowserTab tab = getCurrentPage();
        return tab == null ? null : tab.webView;
    }

    public TabListAdapter getTabAdapter() {
        return tabAdapter;
    }

    public void setCurrentUrl(String url) {
        currentUrl = url;
    }

    public void loadPage(WebView webView, String url) {
        webView.loadUrl(url);
        BrowserTab tab = getCurrentPage();
        // The URL is stored on the tab only when webView belongs to the current tab; any other
        // view still loads but keeps its tab's old URL.
        if (tab != null && tab.webView == webView) tab.url = url;
        setCurrentUrl(url);
        urlTextView.setText(url);
        refreshForUrl(url);
    }

    /** Shows the home or the browser layout for the address. */
    public void refreshForUrl(String url) {
        // Posted through runOnUiThread so WebView callbacks can call it; a null address is treated
        // as home.
        runOnUiThread(new UrlVisibilityRunnable(this, url == null ? HOME : url));
    }

    public void updatePage(String url, Bitmap icon) {
        urlTextView.setText(url);
        tabAdapter.setCurrentUrl(url);
    }

    /** Title and favicon of the current tab; a page with a title is kept in the history. */
    public void updatePageInfo(String title, String url, Bitmap icon) {
        BrowserTab tab = getCurrentPage();
        if (tab == null) return;
        tab.url = url;
        if (title != null && !title.isEmpty()) {
            tab.title = title;
            // Only pages with a title are saved here, while onPageFinished saves every page, using
            // an empty title when needed.
            UrlStore.saveUrl(title, url, true);
        }
        // A null icon leaves the previous favicon in place.
        if (icon != null) tab.favicon = icon;
        refreshDrawer();
    }

    /** Progress is shown while the page loads. */
    public void updateNavigationState(WebView webView) {
        progressBar.setVisibility(View.VISIBLE);
        // With pageLoaded false, the reload button acts as a stop button until loading finishes.
        pageLoaded = false;
    }

    public void refreshDrawer() {
        // Rebuilt from scratch on every call, so the list always matches tabs in order and count.
        tabModels.clear();
        for (BrowserTab tab : tabs) tabModels.add(new VD_store_model_tab(tab.title, tab.favicon));
        tabAdapter.notifyDataSetChanged();
    }

    /** The tab list opens from the toolbar's tabs button. */
    public void showTabList() {
        refreshDrawer();
        drawerLayout.openDrawer(GravityCompat.START);
    }

    public void hideTabList() {
        drawerLayout.closeDrawer(GravityCompat.START);
    }

    /** Enqueues the page download chosen in its dialog into Download/AllHDVideos. */
    public void startDownload() {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadUrl));
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // For example, downloadFileName clip.mp4 is saved as Download/AllHDVideos/clip.mp4.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "AllHDVideos/" + downloadFileName);
        ((DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
        AppUtils.showToast(getString(R.string.download_started), this);
    }

    /** Asks for storage access, then opens the screen behind an interstitial. */
    public static void checkPermissionAndOpen(VD_MainActivityVideos activity, Class target, String actType) {
        String[] perms;
        // From TIRAMISU on, the media read permissions are requested; earlier versions request the
        // storage read and write permissions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            perms = new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO"};
        } else {
            perms = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
        }
        // onSameThread delivers Dexter's callbacks on the calling thread. Results go to
        // VideoPermissionListener together with target and actType, and request errors go to
        // PermissionErrorListener.
        Dexter.withContext(activity)
                .withPermissions(perms)
                .withListener(new VideoPermissionListener(activity, target, actType))
                .withErrorListener(new PermissionErrorListener(activity, target))
                .onSameThread()
                .check();
    }

    public static void showPermissionSettingsDialog(VD_MainActivityVideos activity) {
        // The choice to go to settings or cancel is handled entirely by the two listeners passed
        // in here.
        new AlertDialog.Builder(activity)
                .setTitle("Need Permissions")
                .setMessage("This app needs permission to use this feature. You can grant them in app settings.")
                .setPositiveButton("GOTO SETTINGS", new OpenSettingsDialogListener(activity))
                .setNegativeButton("Cancel", new CancelDialogListener())
                .show();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (switchToHomeTab || openHomeTab) {
            // Both flags are cleared before loading, so the home page loads once per request
            // rather than on every later resume.
            switchToHomeTab = false;
            openHomeTab = false;
            loadPage(getCurrentWebView(), HOME);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_FILE && fileUploadCallback != null) {
            Uri[] picked = null;
            // A multiple selection arrives as ClipData and is checked first, while a single pick
            // arrives through getData. For example, three selected files give an array of three
            // Uris.
            if (resultCode == RESULT_OK && data != null && data.getClipData() != null) {
                picked = new Uri[data.getClipData().getItemCount()];
                for (int i = 0; i < picked.length; i++) picked[i] = data.getClipData().getItemAt(i).getUri();
            } else if (resultCode == RESULT_OK && data != null && data.getData() != null) {
                picked = new Uri[]{data.getData()};
            }
            // Called even on a cancel, with null, so the page's chooser request is always
            // completed; clearing the field lets a later chooser register a new callback.
            fileUploadCallback.onReceiveValue(picked);
            fileUploadCallback = null;
        } else if (requestCode == REQUEST_HISTORY && resultCode == RESULT_OK && data != null) {
            String url = data.getStringExtra(VD_ScreenHistory.EXTRA_URL);
            // EXTRA_NEW_TAB decides between opening the URL in a new tab and replacing the current
            // page; the BrowserTab given to the runnable has no WebView yet.
            if (data.getBooleanExtra(VD_ScreenHistory.EXTRA_NEW_TAB, false)) {
                new OpenInNewTabRunnable(this, new BrowserTab(null, url)).run();
            } else {
                loadPage(getCurrentWebView(), url);
            }
        } else if (requestCode == 1591 && getCurrentWebView() != null) {
            getCurrentWebView().onResume();
        }
    }

    @Override
    public void onBackPressed() {
        // Order matters: an open drawer closes first, then the page goes back in its history, and
        // only when neither applies does the AdManager exit path run.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            hideTabList();
        } else if (getCurrentWebView() != null && getCurrentWebView().canGoBack()) {
            getCurrentWebView().goBack();
        } else {
            AdManager.getInstance(this).showInterstitialOnBack(this, new MainExitActivityLauncher(this), AdManager.spareFlagK);
        }
    }

    /** Page events of every tab: address, progress, history, and the SSL and login prompts. */
    public final class BrowserClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Pages starting in background tabs are ignored, so they cannot overwrite the visible
            // address or the button state.
            if (view != getCurrentWebView()) return;
            // The download button returns to the no-videos state for every new page.
            downloadButton.setTag("2");
            setCurrentUrl(url);
            urlTextView.setText(url);
            refreshForUrl(url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            BrowserTab tab = getCurrentPage();
            // Unlike onPageStarted, this compares against the current tab's WebView, and it stores
            // the final URL on the tab.
            if (tab == null || view != tab.webView) return;
            tab.url = url;
            String title = view.getTitle() == null ? "" : view.getTitle();
            UrlStore.saveUrl(title, url, true);
            // Only http and https pages are scanned; about:blank and other schemes stop after the
            // history save.
            if (!URLUtil.isNetworkUrl(url)) return;
            // The download button offers the link screen once the page is known to have videos.
            AppUtils.fetchVideoLinks(VD_MainActivityVideos.this, url, title, "natural", (status, model, links, cookies) -> {
                // The callback may arrive after the user has navigated on. The links are stored
                // under url either way, but the button is marked only if url is still currentUrl.
                if (links.isEmpty()) return;
                videoLinksByUrl.put(url, new CopyOnWriteArrayList<>(links));
                if (url.equals(currentUrl)) downloadButton.setTag("1");
            });
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // The dialog cannot be cancelled, so the handler always gets an answer from one of the
            // two buttons.
            new AlertDialog.Builder(VD_MainActivityVideos.this)
                    .setTitle(R.string.ssl_error)
                    .setMessage(R.string.ssl_error_message)
                    .setPositiveButton(R.string.proceed, new SslErrorProceedListener(handler))
                    .setNegativeButton(R.string.cancel, new SslErrorCancelListener(handler))
                    .setCancelable(false)
                    .show();
        }

        @Override
        public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
            // The form is inflated without a parent, and its two fields are read only when OK is
            // pressed.
            LinearLayout form = (LinearLayout) getLayoutInflater().inflate(R.layout.vd_dialog_http_auth, null);
            EditText user = form.findViewById(R.id.edtAuthUser);
            EditText password = form.findViewById(R.id.edtAuthPassword);
            // The title shows the host asking for login. OK proceeds with the typed user name and
            // password, cancel goes to AuthCancelListener, and tapping outside does not dismiss
            // the dialog.
            new AlertDialog.Builder(VD_MainActivityVideos.this)
                    .setTitle(host)
                    .setView(form)
                    .setPositiveButton(R.string.ok, (d, w) -> handler.proceed(user.getText().toString(), password.getText().toString()))
                    .setNegativeButton(R.string.cancel, new AuthCancelListener(handler))
                    .setCancelable(false)
                    .show();
        }
    }
}
