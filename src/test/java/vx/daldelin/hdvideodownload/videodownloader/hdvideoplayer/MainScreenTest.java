/*
 * Drives the main browser activity under Robolectric and checks what a user sees: typed addresses
 * and queries, tabs, find results, SSL prompts, back navigation, search engine choice, history,
 * page downloads, file uploads, storage permission gates and the help pager. Each test builds a
 * fresh activity in setUp and works with it through its fields, its views and the shadows of its
 * WebView, dialogs and started intents. Work the activity posts to the main looper runs only when
 * a test idles that looper, so assertions that depend on posted work come after an idle call.
 */
package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.listeners3.FindResultListener;
import app.listeners3.TabActionHandler;

import com.karumi.dexter.DexterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_OtherFun.Video_VD_VideoDownloadedActivity;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_SplashExit.VD_MainActivityVideos;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_downloader.vd_ui.HideFile.VD_LockScreenActivity;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_SplashExit.vd_ExitActivity;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_mainapp.VD_ScreenHelpForDownload;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_mainapp.VD_ScreenHistory;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private VD_MainActivityVideos main;

    @Before
    public void setUp() {
        // Ads are reset before the activity is built, so the activity under test is created under
        // that reset state and not one left by an earlier test.
        AppTestSupport.resetAds();
        // setup() takes the activity through create, start and resume, so the views and the first
        // tab's WebView exist before any test body runs.
        main = Robolectric.buildActivity(VD_MainActivityVideos.class).setup().get();
    }

    /**
     * Submits text through the address bar the way the keyboard's Go key does, then idles the main
     * looper so any load the activity posts has run before the caller asserts.
     */
    private void type(String text) {
        main.urlTextView.setText(text);
        main.urlTextView.onEditorAction(EditorInfo.IME_ACTION_GO);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the URL the current tab's shadow WebView was last asked to load; no page content is
     * fetched, so only the requested address can be checked.
     */
    private String loaded() {
        return shadowOf(main.getCurrentWebView()).getLastLoadedUrl();
    }

    @Test
    public void pagesLoadInTabsThatAddSwitchAndClose() {
        // Before anything is loaded the home layout is showing; a typed address swaps it for the
        // browser layout.
        assertEquals(View.VISIBLE, main.homeLayout.getVisibility());
        type("http://127.0.0.1/page");
        assertEquals("http://127.0.0.1/page", loaded());
        assertEquals(View.GONE, main.homeLayout.getVisibility());
        assertEquals(View.VISIBLE, main.browserLayout.getVisibility());

        WebView web = main.getCurrentWebView();
        WebChromeClient chrome = shadowOf(web).getWebChromeClient();
        // Progress below 100 keeps the bar visible; 100 hides it and sets pageLoaded.
        chrome.onProgressChanged(web, 40);
        assertEquals(View.VISIBLE, main.progressBar.getVisibility());
        chrome.onProgressChanged(web, 100);
        assertEquals(View.GONE, main.progressBar.getVisibility());
        assertTrue(main.pageLoaded);
        // The title the page reports becomes the title of the first tab's model.
        chrome.onReceivedTitle(web, "First page");
        assertEquals("First page", main.tabModels.get(0).getTitleTab());

        // A new tab becomes current, index 1 of two, and opens on the home layout instead of a
        // page.
        main.findViewById(R.id.imgAddTab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, main.tabs.size());
        assertEquals(1, VD_MainActivityVideos.currentTabIndex);
        assertEquals(View.VISIBLE, main.homeLayout.getVisibility());

        // Action 0 on a tab switches to it and action 1 closes it; switching back to tab 0
        // restores its address as currentUrl.
        TabActionHandler handler = (TabActionHandler) main.getTabAdapter().listener;
        handler.onTabAction(0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("http://127.0.0.1/page", main.currentUrl);
        // Two close actions on a two-tab list still leave one tab, which the assertion below pins.
        handler.onTabAction(0, 1);
        handler.onTabAction(0, 1);
        assertEquals(1, main.tabs.size());

        type("http://127.0.0.1/other");
        // Clearing loads about:blank, clears the WebView's history and shows the home layout
        // again.
        main.clearButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("about:blank", loaded());
        assertTrue(shadowOf(main.getCurrentWebView()).wasClearHistoryCalled());
        assertEquals(View.VISIBLE, main.homeLayout.getVisibility());

        // Find results arrive with a zero-based active match, so (1, 3) is shown as "2 / 3"; zero
        // matches show "Not found".
        FindResultListener find = new FindResultListener(main);
        find.onFindResultReceived(1, 3, true);
        assertEquals("2 / 3", main.findResultsText.getText().toString());
        find.onFindResultReceived(0, 0, true);
        assertEquals("Not found", main.findResultsText.getText().toString());
    }

    @Test
    public void homeFieldOpensTypedAddressesAndQueries() {
        // The home screen field follows the address bar's rules: an address is loaded as typed and
        // plain words become a search.
        EditText home = main.findViewById(R.id.edtHomeUrl);
        assertEquals(View.VISIBLE, home.getVisibility());
        home.setText("http://127.0.0.1/page");
        home.onEditorAction(EditorInfo.IME_ACTION_GO);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("http://127.0.0.1/page", loaded());
        assertEquals(View.VISIBLE, main.browserLayout.getVisibility());
        main.findViewById(R.id.imgAddTab).performClick();
        home.setText("funny cats");
        home.onEditorAction(EditorInfo.IME_ACTION_GO);
        // The space in "funny cats" is encoded as %20, and the default engine is used since no
        // engine was chosen.
        assertEquals("https://www.google.com/search?q=funny%20cats", loaded());
        assertEquals(2, main.tabs.size());
    }

    @Test
    public void closingAnEarlierTabKeepsTheCurrentOneOnScreen() {
        // Three tabs a, b and c with b made current before tab 0 is closed; indices shift down, so
        // b becomes tab 0 and must stay on screen with its address in the bar while c at index 1
        // stays hidden.
        type("http://127.0.0.1/a");
        main.addTab("http://127.0.0.1/b");
        main.addTab("http://127.0.0.1/c");
        main.switchToTab(1);
        ((TabActionHandler) main.getTabAdapter().listener).onTabAction(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("http://127.0.0.1/b", main.getCurrentWebView().getUrl());
        assertEquals("http://127.0.0.1/b", main.urlTextView.getText().toString());
        assertEquals(View.VISIBLE, main.tabs.get(0).webView.getVisibility());
        assertEquals(View.GONE, main.tabs.get(1).webView.getVisibility());
    }

    @Test
    public void sslErrorsAskBeforeGoingOnAndBackLeavesThroughTheExitScreen() {
        // Slot 0 records proceed() and slot 1 cancel(), so the test can tell which one the
        // dialog's button called.
        final boolean[] proceeded = {false, false};
        SslErrorHandler handler = new SslErrorHandler() {
            @Override
            public void proceed() {
                proceeded[0] = true;
            }

            @Override
            public void cancel() {
                proceeded[1] = true;
            }
        };
        WebView web = main.getCurrentWebView();
        // A null SslError is passed; the client is expected to show its confirm dialog without
        // reading the error.
        shadowOf(web).getWebViewClient().onReceivedSslError(web, handler, null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button proceeds with the load and must not also cancel it.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(proceeded[0]);
        assertFalse(proceeded[1]);

        // With history available, back calls goBack on the WebView; without it, back starts the
        // exit screen.
        shadowOf(web).setCanGoBack(true);
        main.onBackPressed();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        shadowOf(web).setCanGoBack(false);
        main.onBackPressed();
        assertEquals(vd_ExitActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void searchEngineChoiceIsKeptAndUsedForQueries() {
        type("funny cats");
        assertEquals("https://www.google.com/search?q=funny%20cats", loaded());
        // The engine dialog closes on a choice and stores it both in the "MyPrefsFile" preferences
        // under "name" and as searchEngineId, where DuckDuckGo is 1.
        main.searchEngineIcon.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.txtDuckDuckGo).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("Duckduckgo", main.getSharedPreferences("MyPrefsFile", 0).getString("name", ""));
        assertEquals(1, main.searchEngineId);
        type("funny cats");
        assertEquals("https://duckduckgo.com/?q=funny%20cats", loaded());
    }

    @Test
    public void visitedPagesAreListedInHistoryAndItsMenuActsOnThem() {
        WebView web = main.getCurrentWebView();
        // A title that arrives before any page info is recorded adds no history entry; only the
        // two updatePageInfo calls do, so the history screen lists two items.
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "ignored without a page");
        main.updatePageInfo("Page one", "http://127.0.0.1/one", null);
        main.updatePageInfo("Page two", "http://127.0.0.1/two", null);

        main.findViewById(R.id.imgHistory).performClick();
        // History is started for a result; building it from that same intent lets its result be
        // fed back into main later.
        Intent open = shadowOf(main).getNextStartedActivityForResult().intent;
        VD_ScreenHistory history = Robolectric.buildActivity(VD_ScreenHistory.class, open).setup().get();
        assertEquals(2, history.items.size());
        VD_ScreenHistory.HistoryActionHandler rows = (VD_ScreenHistory.HistoryActionHandler) history.adapter.listener;

        // Row actions are chosen by code: 23 copies the row's URL to the clipboard, 22 shares it
        // through a chooser whose wrapped intent carries the URL as text, 24 deletes the row and
        // 21 opens it.
        rows.onHistoryAction(0, 23);
        ClipboardManager clipboard = (ClipboardManager) history.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(history.items.get(0).getUrl(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        rows.onHistoryAction(0, 22);
        Intent share = shadowOf(history).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(history.items.get(0).getUrl(), share.getStringExtra(Intent.EXTRA_TEXT));
        rows.onHistoryAction(1, 24);
        assertEquals(1, history.items.size());

        // The URL is read before opening because opening finishes the history screen and returns
        // the choice in its result intent.
        String url = history.items.get(0).getUrl();
        rows.onHistoryAction(0, 21);
        assertTrue(history.isFinishing());
        // Passing the history result back to main opens the chosen URL in a new tab, so there are
        // now two tabs.
        shadowOf(main).receiveResult(open, Activity.RESULT_OK, shadowOf(history).getResultIntent());
        assertEquals(2, main.tabs.size());
        assertEquals(url, loaded());

        history = Robolectric.buildActivity(VD_ScreenHistory.class, open).setup().get();
        // Clear asks first; only the positive button empties the list and shows the empty view.
        history.findViewById(R.id.imgClearHistory).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, history.items.size());
        assertEquals(View.VISIBLE, history.emptyView.getVisibility());
    }

    @Test
    public void pageDownloadsAskThenEnqueueIntoAllHDVideos() {
        // 2 * 1024 * 1024 bytes is exactly 2 MiB, which the dialog shows as "2.00 MB" next to the
        // file name taken from the Content-Disposition header.
        shadowOf(main.getCurrentWebView()).getDownloadListener()
                .onDownloadStart("http://127.0.0.1/files/clip.mp4", "agent", "attachment; filename=clip.mp4", "video/mp4", 2 * 1024 * 1024);
        android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView message = dialog.findViewById(android.R.id.message);
        assertEquals("Filename: clip.mp4\nSize: 2.00 MB", message.getText().toString());
        // Confirming enqueues a DownloadManager request for the same URL, saved as clip.mp4 under
        // Download/AllHDVideos.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DownloadManager dm = (DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE);
        // The last request is read because the shadow DownloadManager keeps every request made in
        // the run.
        ShadowDownloadManager.ShadowRequest request = shadowOf(shadowOf(dm).getRequest(shadowOf(dm).getRequestCount() - 1));
        assertEquals("http://127.0.0.1/files/clip.mp4", request.getUri().toString());
        assertTrue(request.getDestination().getPath().endsWith("Download/AllHDVideos/clip.mp4"));

        // The neutral button opens the link with an ACTION_VIEW intent instead of downloading it.
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Intent.ACTION_VIEW, shadowOf(main).getNextStartedActivity().getAction());
    }

    @Test
    public void fileChooserResultReachesThePage() {
        // A one-slot holder lets the lambda hand back the URIs the page would receive.
        final Uri[][] got = {null};
        ValueCallback<Uri[]> callback = value -> got[0] = value;
        // Minimal params whose createIntent asks for images; the chooser the activity starts is
        // read back from the shadow.
        WebChromeClient.FileChooserParams params = new WebChromeClient.FileChooserParams() {
            @Override public int getMode() { return MODE_OPEN; }
            @Override public String[] getAcceptTypes() { return new String[]{"image/*"}; }
            @Override public boolean isCaptureEnabled() { return false; }
            @Override public CharSequence getTitle() { return null; }
            @Override public String getFilenameHint() { return null; }
            @Override public Intent createIntent() { return new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"); }
        };
        WebView web = main.getCurrentWebView();
        // Returning true tells the WebView the activity has taken over the chooser and will answer
        // through the callback.
        assertTrue(shadowOf(web).getWebChromeClient().onShowFileChooser(web, callback, params));
        Intent chooser = shadowOf(main).getNextStartedActivityForResult().intent;
        Uri picked = Uri.parse("content://media/picked/1");
        // A result with a single data URI reaches the page as a one-element array, and the stored
        // callback is set to null afterwards.
        shadowOf(main).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));
        assertArrayEquals(new Uri[]{picked}, got[0]);
        assertEquals(null, main.fileUploadCallback);
    }

    @Test
    public void vaultAndDownloadsAskForStorageFirst() {
        // Without storage permission, the vault button opens the Dexter permission screen instead
        // of the vault.
        main.findViewById(R.id.imgVault).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent ask = shadowOf(main).getNextStartedActivity();
        assertEquals(DexterActivity.class.getName(), ask.getComponent().getClassName());
        DexterActivity dexter = Robolectric.buildActivity(DexterActivity.class, ask).setup().get();
        // Both media permissions are denied, -1 being PERMISSION_DENIED; 42 is the request code
        // passed with them.
        String[] perms = {"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO"};
        dexter.onRequestPermissionsResult(42, perms, new int[]{-1, -1});
        shadowOf(Looper.getMainLooper()).idle();
        // After the denial a dialog offers the app's settings page, which is started for a result.
        AlertDialog settings = (AlertDialog) ShadowDialog.getLatestDialog();
        settings.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", shadowOf(main).getNextStartedActivityForResult().intent.getAction());

        // Once granted, the vault button goes straight to the lock screen with actType "open_it"
        // and the downloads button to the downloaded-videos screen.
        shadowOf(main.getApplication()).grantPermissions(perms);
        main.findViewById(R.id.imgVault).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent vault = shadowOf(main).getNextStartedActivity();
        assertEquals(VD_LockScreenActivity.class.getName(), vault.getComponent().getClassName());
        assertEquals("open_it", vault.getStringExtra("actType"));
        main.findViewById(R.id.imgDownloads).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Video_VD_VideoDownloadedActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void helpShowsFourPagesWithDotsNextAndSkip() {
        // Help opens its own screen; building it from the started intent lets the test drive its
        // pager.
        main.findViewById(R.id.imgHelp).performClick();
        Intent help = shadowOf(main).getNextStartedActivity();
        VD_ScreenHelpForDownload screen = Robolectric.buildActivity(VD_ScreenHelpForDownload.class, help).setup().get();
        ViewPager pager = screen.findViewById(R.id.viewPager);
        assertEquals(4, pager.getAdapter().getCount());
        // One slider dot is made per page.
        assertEquals(4, screen.sliderDots.getChildCount());
        Button ok = screen.findViewById(R.id.txtOK);
        // Three clicks of OK move from page 0 to page 3, the last, where the button reads the
        // got_it string; a fourth click finishes the screen.
        ok.performClick();
        ok.performClick();
        ok.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, pager.getCurrentItem());
        assertEquals(screen.getString(R.string.got_it), ok.getText().toString());
        ok.performClick();
        assertTrue(screen.isFinishing());
        screen = Robolectric.buildActivity(VD_ScreenHelpForDownload.class, help).setup().get();
        // Skip finishes a fresh help screen from its first page without paging through.
        screen.findViewById(R.id.txtSkip).performClick();
        assertTrue(screen.isFinishing());
    }
}
