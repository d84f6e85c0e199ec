/*
 * Drives the link-download screen end to end under Robolectric, whose WebView never loads pages.
 * Entering a link and tapping download loads a URL into storyWebView; the test then fires
 * onPageFinished by hand and calls the bridge registered as "VD_java_sc" with the canned reply an
 * injected script would send. Results are checked in the downloads2 and downloads_media tables
 * through column, and in the shadow DownloadManager through requestFor. Downloads go out one at a
 * time: the next request is made only after a DownloadPoller sees the previous one end, whether it
 * succeeded or failed. Other tests cover the login fallback, the login screen's bridge and file
 * chooser, and that every bridge call in injected scripts names a real method.
 */
package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.insta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.EditText;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import app.download.DownloadPoller;
import app.download.HtmlScrapeClient;
import app.download.InstaWebBridge;
import app.download.PageScriptClient;
import app.download.ReelItemsWebViewClient;
import app.download.StoryWebViewClient;
import app.state.AppState;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.AppTestSupport;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.R;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_CopyPasteDownloader.vd_INS_Dwn.FragmentLink.InstaVideoActivity;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_CopyPasteDownloader.vd_INS_Dwn.Login.VD_login;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_OtherFun.Video_VD_DclassApp;
import web.JsBridge;

/** The Instagram downloader (G3-J5), its login (G3-J6) and the page calls they rest on. */
@RunWith(RobolectricTestRunner.class)
public class InstaDownloaderTest {
    private static final String POST = "https://www.instagram.com/p/abc123/";
    /**
     * Canned reply in the shortcode_media form: owner, caption "Sea #sun", a cover image and two
     * sidecar children, an image then a video with its own video_url. Child order becomes media
     * num 0 and 1.
     */
    private static final String CAROUSEL = "{\"data\":{\"shortcode_media\":{\"owner\":{\"username\":\"ann\",\"profile_pic_url\":\"http://127.0.0.1/ann.jpg\"},"
            + "\"edge_media_to_caption\":{\"edges\":[{\"node\":{\"text\":\"Sea #sun\"}}]},\"display_url\":\"http://127.0.0.1/c.jpg\",\"is_video\":false,"
            + "\"edge_sidecar_to_children\":{\"edges\":[{\"node\":{\"display_url\":\"http://127.0.0.1/1.jpg\",\"is_video\":false}},"
            + "{\"node\":{\"display_url\":\"http://127.0.0.1/2.jpg\",\"is_video\":true,\"video_url\":\"http://127.0.0.1/2.mp4\"}}]}}}}";

    /**
     * Rebuilt for every test by setUp; the helpers below read its views and fields.
     */
    private InstaVideoActivity screen;

    @Before
    public void setUp() {
        AppTestSupport.resetAds();
        // The Intent the hub's InstaVideoClickListener sends: the screen, no extras.
        Context app = RuntimeEnvironment.getApplication();
        // setup() runs the activity through create, start and resume, so its views and WebView
        // exist before any click.
        screen = Robolectric.buildActivity(InstaVideoActivity.class, new Intent(app, InstaVideoActivity.class)).setup().get();
    }

    private ShadowWebView enterLink(String link) {
        ((EditText) screen.findViewById(R.id.et_text)).setText(link);
        // Typing then clicking starts the load; the shadow returned exposes the last loaded URL
        // and the WebView's client.
        screen.findViewById(R.id.download_button).performClick();
        return shadowOf(screen.storyWebView);
    }

    /** The page finished loading: its client injects a script; returns the bridge the script calls. */
    private InstaWebBridge.InstaJsInterface pageFinished(ShadowWebView web) {
        // The page is never really loaded, so its finish is signalled with the URL last loaded.
        // The client answers by loading a javascript: URL, which then becomes the last loaded URL.
        web.getWebViewClient().onPageFinished(screen.storyWebView, web.getLastLoadedUrl());
        // The bridge is whatever object the screen registered under "VD_java_sc", cast to the
        // screen's interface type.
        return (InstaWebBridge.InstaJsInterface) web.getJavascriptInterface("VD_java_sc");
    }

    private static List<String> column(String sql, String... args) {
        // Only the first column of each row is kept, read as a string, so flags are compared as
        // text such as "true".
        Cursor c = Video_VD_DclassApp.appHelper.getReadableDatabase().rawQuery(sql, args);
        List<String> out = new ArrayList<>();
        while (c.moveToNext()) {
            out.add(c.getString(0));
        }
        c.close();
        return out;
    }

    private static ShadowDownloadManager downloads() {
        return shadowOf((DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE));
    }

    /** The id of the download request for this URL, or -1. */
    private static long requestFor(String url) {
        // Ids from 0 up to and including the request count are tried, which covers ids numbered
        // from 0 or from 1; the first request whose URI matches wins, and -1 means none.
        for (long id = 0; id <= downloads().getRequestCount(); id++) {
            DownloadManager.Request r = downloads().getRequest(id);
            if (r != null && shadowOf(r).getUri().toString().equals(url)) {
                return id;
            }
        }
        return -1;
    }

    @Test
    public void postLinkSavesThePostAndDownloadsEachMediaInTurn() throws Exception {
        // The "?igsh=x" query is dropped: the URL loaded is the bare post link plus
        // "?__a=1&__d=dis".
        ShadowWebView web = enterLink(POST + "?igsh=x");
        assertTrue(screen.progressDialog.isShowing());
        assertEquals(POST + "?__a=1&__d=dis", web.getLastLoadedUrl());
        InstaWebBridge.InstaJsInterface bridge = pageFinished(web);
        // The injected script passes the first element's innerHTML and the post link to get_html.
        assertTrue(web.getLastLoadedUrl().contains("get_html(a[0].innerHTML,'" + POST + "')"));

        bridge.get_html(CAROUSEL, POST);
        shadowOf(Looper.getMainLooper()).idle();
        // The progress dialog is dismissed and its field cleared once the reply is parsed.
        assertNull(screen.progressDialog);
        assertEquals(List.of("ann"), column("select username from downloads2 where link=?", POST));
        // Media rows hold the two children's URLs in num order; the cover c.jpg is not stored as
        // media.
        assertEquals(List.of("http://127.0.0.1/1.jpg", "http://127.0.0.1/2.jpg"), column("select display_resources from downloads_media order by num"));

        // One request at a time: the image first, the video once the image succeeded.
        ShadowDownloadManager dm = downloads();
        // Two media rows, but only one request: the image's.
        assertEquals(1, dm.getRequestCount());
        long first = requestFor("http://127.0.0.1/1.jpg");
        // The controller's own poller saw no status yet and quit; this one sees the success.
        AppState.downloadController.executor.submit(() -> { }).get();
        assertEquals("image/jpeg", shadowOf(dm.getRequest(first)).getMimeType());
        shadowOf(dm.getRequest(first)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // The completion broadcast is what produces the "Download Complete" toast.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Download Complete", ShadowToast.getTextOfLatestToast());
        // A poller run synchronously on the test thread for the first request; seeing success, it
        // marks row 0 downloaded and starts the next download.
        new DownloadPoller(AppState.downloadController, first, 2, 0, "insapp", "http://127.0.0.1/1.jpg", "image/jpeg").run();
        // Row num 0 is marked downloaded; row num 1 is still pending.
        assertEquals(List.of("true", "false"), column("select is_downloaded from downloads_media order by num"));
        assertEquals(2, dm.getRequestCount());
        assertEquals("video/mp4", shadowOf(dm.getRequest(requestFor("http://127.0.0.1/2.mp4"))).getMimeType());
    }

    @Test
    public void pageScriptCarouselIsSavedUnderItsPostLinkAndAFailedItemLetsTheNextStart() throws Exception {
        ShadowWebView web = enterLink(POST);
        InstaWebBridge.InstaJsInterface bridge = pageFinished(web);
        // What the page script sends for a two-item post opened at window.location.href.
        String href = POST + "?igsh=x&amp;utm_source=ig";
        // The two calls differ only in the media URL and the last flag; the second becomes the
        // video/mp4 request.
        bridge.prapare_slides(href, "ann", "Sea", "http://127.0.0.1/ann.jpg", "http://127.0.0.1/1.jpg", false, false, "http://127.0.0.1/1.jpg", "");
        bridge.prapare_slides(href, "ann", "Sea", "http://127.0.0.1/ann.jpg", "http://127.0.0.1/2.mp4", false, true, "http://127.0.0.1/2.mp4", "");
        // slides_done closes the batch; saving and the first download follow once the main looper
        // is idled.
        bridge.slides_done();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(POST), column("select link from downloads2"));
        assertEquals(List.of(POST, POST), column("select link from downloads_media"));

        // The image download fails: the video, next in the queue, starts all the same.
        ShadowDownloadManager dm = downloads();
        assertEquals(1, dm.getRequestCount());
        long first = requestFor("http://127.0.0.1/1.jpg");
        AppState.downloadController.executor.submit(() -> { }).get();
        // A failed status still lets the poller go on to the next item in the queue.
        shadowOf(dm.getRequest(first)).setStatus(DownloadManager.STATUS_FAILED);
        new DownloadPoller(AppState.downloadController, first, 2, 0, "insapp", "http://127.0.0.1/1.jpg", "image/jpeg").run();
        assertEquals(2, dm.getRequestCount());
        assertEquals("video/mp4", shadowOf(dm.getRequest(requestFor("http://127.0.0.1/2.mp4"))).getMimeType());
        // Neither row is marked: the image failed and the video has not been polled yet.
        assertEquals(List.of("false", "false"), column("select is_downloaded from downloads_media order by num"));
    }

    @Test
    public void singleVideoPostFromTheItemsFormDownloadsTheVideo() {
        ShadowWebView web = enterLink(POST);
        // The items form: user, image candidates and video_versions, with no caption at all.
        pageFinished(web).get_html("{\"items\":[{\"user\":{\"username\":\"bo\",\"profile_pic_url\":\"http://127.0.0.1/bo.jpg\"},"
                + "\"image_versions2\":{\"candidates\":[{\"url\":\"http://127.0.0.1/v.jpg\"}]},\"video_versions\":[{\"url\":\"http://127.0.0.1/v.mp4\"}]}]}", POST);
        shadowOf(Looper.getMainLooper()).idle();
        // The missing caption is stored as an empty string, not null.
        assertEquals(List.of(""), column("select content_text from downloads2 where link=?", POST));
        assertEquals(List.of("true"), column("select is_video from downloads_media where video_src=?", "http://127.0.0.1/v.mp4"));
        assertEquals("video/mp4", shadowOf(downloads().getRequest(requestFor("http://127.0.0.1/v.mp4"))).getMimeType());
    }

    @Test
    public void storyLinkFindsTheUserThenDownloadsTheMatchingStoryItem() {
        String story = "https://www.instagram.com/stories/ann/3105/";
        ShadowWebView web = enterLink(story);
        // A story link is not loaded itself; the profile page for the user name in its path is
        // loaded first.
        assertEquals(InstaVideoActivity.PROFILE_URL + "ann", web.getLastLoadedUrl());
        // The reply gives the user id "77"; the user name and story id "3105" come from the link.
        pageFinished(web).get_html_story_data_by_user_id_and_story_id("{\"data\":{\"user\":{\"id\":\"77\"}}}", "ann", "3105");
        shadowOf(Looper.getMainLooper()).idle();
        // Next comes the reels feed, keyed by the numeric user id from that reply.
        assertEquals("https://i.instagram.com/api/v1/feed/reels_media/?reel_ids=77", web.getLastLoadedUrl());

        // Of the two items, only "3105_77", the story id followed by the user id, matches;
        // "2999_77" is skipped.
        pageFinished(web).get_html_story_items_one("{\"reels\":{\"77\":{\"items\":["
                + "{\"id\":\"2999_77\",\"image_versions2\":{\"candidates\":[{\"url\":\"http://127.0.0.1/other.jpg\"}]}},"
                + "{\"id\":\"3105_77\",\"image_versions2\":{\"candidates\":[{\"url\":\"http://127.0.0.1/s.jpg\"}]},"
                + "\"video_versions\":[{\"url\":\"http://127.0.0.1/s.mp4\"}]}]}}}", "3105", "77", "ann");
        shadowOf(Looper.getMainLooper()).idle();
        // The story link is stored without its trailing slash.
        assertEquals(List.of("https://www.instagram.com/stories/ann/3105"), column("select link from downloads2"));
        assertEquals(List.of("http://127.0.0.1/s.mp4"), column("select video_src from downloads_media"));
        assertEquals(1, downloads().getRequestCount());
        assertEquals("video/mp4", shadowOf(downloads().getRequest(requestFor("http://127.0.0.1/s.mp4"))).getMimeType());
    }

    @Test
    public void noDataAsksForLoginAndTheLoginResultRetriesTheLink() {
        ShadowWebView web = enterLink(POST);
        // A reply that is not JSON closes the progress dialog and shows the login prompt instead.
        pageFinished(web).get_html("<html>not json</html>", POST);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(screen.progressDialog);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
        // The positive button leads to the login screen.
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent toLogin = shadowOf(screen).getNextStartedActivity();
        assertEquals(VD_login.class.getName(), toLogin.getComponent().getClassName());

        VD_login login = Robolectric.buildActivity(VD_login.class, toLogin).setup().get();
        assertEquals("https://www.instagram.com", shadowOf(login.webView).getLastLoadedUrl());
        ((JsBridge) shadowOf(login.webView).getJavascriptInterface("VD_java_sc")).login_sec();
        assertEquals(1, shadowOf(login).getResultCode());
        assertTrue(login.isFinishing());

        // Result 1 goes back to the download screen, which closes its login dialog and retries
        // lastLink with the same URL as the first try and a new progress dialog.
        shadowOf(screen).receiveResult(toLogin, 1, new Intent());
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(screen.loginDialog);
        assertEquals(POST, screen.lastLink);
        assertEquals(POST + "?__a=1&__d=dis", web.getLastLoadedUrl());
        assertTrue(screen.progressDialog.isShowing());
    }

    /** The page script calls the bridge on a thread of its own: the login screen closes on the main thread. */
    @Test
    public void loginFromThePageScriptClosesTheScreenOnTheMainThread() throws Exception {
        VD_login login = Robolectric.buildActivity(VD_login.class).setup().get();
        JsBridge bridge = (JsBridge) shadowOf(login.webView).getJavascriptInterface("VD_java_sc");
        // A lambda can only write effectively final locals, so an array holds any exception thrown
        // on the script thread.
        Throwable[] failed = {null};
        Thread script = new Thread(bridge::login_sec);
        script.setUncaughtExceptionHandler((t, e) -> failed[0] = e);
        script.start();
        script.join();
        assertNull(failed[0]);
        // Right after the thread ends nothing has happened yet: the finish is posted to the main
        // looper and runs only when it is idled.
        assertFalse(login.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shadowOf(login).getResultCode());
        assertTrue(login.isFinishing());
    }

    /** Every bridge call in the scripts the WebView clients inject names a method the bridge has. */
    @Test
    public void injectedScriptsCallOnlyBridgeMethods() {
        // A WebView and bridge of their own, separate from the screen's.
        WebView view = new WebView(screen);
        InstaWebBridge bridge = new InstaWebBridge(screen, screen);
        List<String> scripts = new ArrayList<>();
        // Each of the four clients is finished on a post URL and a story URL, each against the
        // matching page and an unrelated one, so the scripts of every branch are collected.
        for (android.webkit.WebViewClient client : List.of(new HtmlScrapeClient(bridge, view, POST), new StoryWebViewClient(bridge, view, "ann", "1"),
                new ReelItemsWebViewClient(bridge, view, "1", "77", "ann"), new PageScriptClient(bridge, view))) {
            for (String url : List.of(POST, "https://www.instagram.com/stories/ann/1")) {
                for (String page : List.of(url, "https://other/")) {
                    // Bridge state is reset before every call so what one client left does not
                    // change which script the next injects.
                    bridge.pageUrl = url;
                    bridge.loaded = false;
                    client.onPageFinished(view, page);
                    // If a client loads nothing, the previous script is read again; the duplicate
                    // only repeats a check.
                    scripts.add(shadowOf(view).getLastLoadedUrl());
                }
            }
        }
        // Captures each name written as "VD_java_sc." followed by an opening parenthesis.
        Matcher call = Pattern.compile("VD_java_sc\\.(\\w+)\\(").matcher(String.join("\n", scripts));
        int calls = 0;
        while (call.find()) {
            calls++;
            boolean found = false;
            for (Method m : InstaWebBridge.InstaJsInterface.class.getMethods()) {
                // A match needs a public method of that name carrying @JavascriptInterface;
                // getMethods also returns inherited public methods.
                found |= m.getName().equals(call.group(1)) && m.isAnnotationPresent(JavascriptInterface.class);
            }
            // The failure message is the missing method name.
            assertTrue(call.group(1), found);
        }
        // Guards against the pattern matching nothing, which would let the loop pass without
        // checking anything.
        assertTrue(calls > 10);
    }

    @Test
    public void loginPageFileChooserGetsThePickedFile() {
        Application app = RuntimeEnvironment.getApplication();
        // Storage and camera are granted before the login screen is built.
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA);
        VD_login login = Robolectric.buildActivity(VD_login.class).setup().get();
        Uri[][] answer = new Uri[1][];
        ValueCallback<Uri[]> callback = value -> answer[0] = value;
        // true tells the WebView the client now owns the callback and will call it.
        assertTrue(login.customChromeClient.onShowFileChooser(login.webView, callback, null));
        Intent chooser = shadowOf(login).getNextStartedActivity();
        Uri picked = Uri.parse("content://media/external/images/1");
        // RESULT_OK with a data URI reaches the callback as an array whose first element is that
        // URI.
        shadowOf(login).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(picked, answer[0][0]);
    }
}
