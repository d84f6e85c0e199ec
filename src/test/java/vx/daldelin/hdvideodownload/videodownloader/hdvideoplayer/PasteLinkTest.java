/*
 * Checks the paste-link flow end to end against pages served by a local HTTP server: the paste
 * screen validates a link and scans the page, the link screen lists the videos found with quality
 * and size, and the chosen one is enqueued for download. Video metadata comes from
 * ShadowMediaMetadataRetriever entries registered for each video URL together with the headers
 * built by pageHeaders. Background work is awaited with AppTestSupport.waitFor on visible state,
 * and the links found are kept in the static VD_MainActivityVideos.videoLinksByUrl map shared with
 * the main screen.
 */
package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_SplashExit.VD_MainActivityVideos;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_mainapp.ActivityVideoLink;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_mainapp.VD_PasteLinkActivity;

@RunWith(RobolectricTestRunner.class)
public class PasteLinkTest {
    private HttpServer server;
    private String base;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.resetAds();
        // The map is static, so entries from an earlier test would otherwise still be there.
        VD_MainActivityVideos.videoLinksByUrl.clear();
        Map<String, String> pages = new HashMap<>();
        // Two distinct videos: the og:video tags give 1280 x 720, the video element gives 640 x
        // 360 for a relative source, and the anchor points at the og video again, which the tests
        // expect to be counted once.
        pages.put("/two.html", "<html><head><title>Two clips</title>"
                + "<meta property=\"og:video\" content=\"/media/og.mp4\"><meta property=\"og:video:width\" content=\"1280\">"
                + "<meta property=\"og:video:height\" content=\"720\"></head><body>"
                + "<video width=\"640\" height=\"360\"><source src=\"media/small.mp4\"></video>"
                + "<a href=\"/media/og.mp4\">again</a></body></html>");
        // A page with no video at all, for the "no download link found" path.
        pages.put("/none.html", "<html><head><title>Nothing</title></head><body>text</body></html>");
        // Served under a media path but with text content.
        pages.put("/media/direct.mp4", "not really a video");
        // A status-style page whose video element uses a src attribute directly.
        pages.put("/status/1.html", "<html><body><video src=\"/media/tweet.mp4\"></video></body></html>");
        // Paths map to the bodies above; /missing.html is not among them, and the test expects it
        // to end in the failed-download toast.
        server = AppTestSupport.servePages(pages);
        base = AppTestSupport.base(server);
    }

    @After
    public void tearDown() {
        // Stops the server with no delay, so each test runs against its own server.
        server.stop(0);
    }

    /**
     * Reaches the paste screen the way a user does, through the main screen's paste button, and
     * builds it from the intent that button started.
     */
    private VD_PasteLinkActivity pasteScreen() {
        VD_MainActivityVideos main = Robolectric.buildActivity(VD_MainActivityVideos.class).setup().get();
        main.findViewById(R.id.imgPasteLink).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(VD_PasteLinkActivity.class, open).setup().get();
    }

    /**
     * Types a link and presses download, waits until the checking view is hidden, which happens
     * when the check ends, and returns the screen started next, or null if none was.
     */
    private Intent submit(VD_PasteLinkActivity screen, String link) throws InterruptedException {
        screen.edtLink.setText(link);
        screen.btnDownload.performClick();
        AppTestSupport.waitFor(() -> screen.relativeCheck.getVisibility() == View.GONE);
        return shadowOf(screen).getNextStartedActivity();
    }

    /** The headers the link screen sends for the videos found on the page. */
    private static Map<String, String> pageHeaders(String page) {
        Map<String, String> headers = new LinkedHashMap<>();
        headers.put("User-Agent", "Mozilla/5.0 (Linux; Android 14) AppleWebKit/537.36 (KHTML, like Gecko) Mobile Safari/537.36");
        headers.put("Referer", page);
        // The same cookie is expected again on the download request in the quality test.
        headers.put("Cookie", "session=abc");
        return headers;
    }

    /** The link screen for the page's two videos, its rows laid out and each showing a size. */
    private static ActivityVideoLink linkScreen(String page) throws InterruptedException {
        // The extras the paste screen sends: page URL, title and "natural" as type_.
        Intent open = new Intent().putExtra("d_url", page).putExtra("d_title", "Two clips").putExtra("type_", "natural");
        ActivityVideoLink links = Robolectric.buildActivity(ActivityVideoLink.class, open).setup().get();
        // Videos are collected in the background; the list must reach two before any row is
        // checked.
        AppTestSupport.waitFor(() -> links.videoList.size() == 2);
        RecyclerView list = links.findViewById(R.id.rvLinks);
        // The list is measured and laid out by hand so that its row views exist for getChildAt;
        // sizes fill in later, so the wait covers both rows.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        AppTestSupport.waitFor(() -> !((TextView) list.getChildAt(1).findViewById(R.id.txtSize)).getText().toString().isEmpty()
                && !((TextView) list.getChildAt(0).findViewById(R.id.txtSize)).getText().toString().isEmpty());
        return links;
    }

    @Test
    public void pasteScreenChecksTheLinkAndOpensTheLinkScreenWithItsVideos() throws Exception {
        VD_PasteLinkActivity screen = pasteScreen();
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("link", base + "/two.html"));
        screen.btnPaste.performClick();
        assertEquals(base + "/two.html", screen.edtLink.getText().toString());

        submit(screen, "");
        assertEquals(screen.getString(R.string.please_paste_URL_to_download), ShadowToast.getTextOfLatestToast());
        submit(screen, "no link here");
        assertEquals(screen.getString(R.string.please_paste_valid_URL), ShadowToast.getTextOfLatestToast());
        submit(screen, "https://www.youtube.com/watch?v=1");
        assertEquals(screen.getString(R.string.video_downloader_app_does_not_support), ShadowToast.getTextOfLatestToast());

        Intent next = submit(screen, base + "/two.html");
        assertEquals(ActivityVideoLink.class.getName(), next.getComponent().getClassName());
        assertEquals(base + "/two.html", next.getStringExtra("d_url"));
        assertEquals("Two clips", next.getStringExtra("d_title"));
        assertEquals(2, VD_MainActivityVideos.videoLinksByUrl.get(base + "/two.html").size());

        assertNull(submit(screen, base + "/none.html"));
        assertEquals(screen.getString(R.string.no_download_link_found_please_use_different_URL), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, screen.relativeError.getVisibility());
        assertNull(submit(screen, base + "/missing.html"));
        assertEquals(screen.getString(R.string.failed_to_download_please_use_try_again), ShadowToast.getTextOfLatestToast());

        ConnectivityManager cm = (ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        submit(screen, base + "/two.html");
        assertEquals("No Internet", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void linkScreenShowsQualityAndSizeAndDownloadsTheChosenLink() throws Exception {
        String page = base + "/two.html";
        Map<String, String> headers = pageHeaders(page);
        DataSource og = DataSource.toDataSource(base + "/media/og.mp4", headers);
        // og.mp4 gets a 10000 ms duration and an 800000 bit/s bitrate: 10 s * 800000 / 8 = 1000000
        // bytes, shown as "1.00 MB"; small.mp4 has no metadata and shows size_unknown.
        ShadowMediaMetadataRetriever.addMetadata(og, MediaMetadataRetriever.METADATA_KEY_DURATION, "10000");
        ShadowMediaMetadataRetriever.addMetadata(og, MediaMetadataRetriever.METADATA_KEY_BITRATE, "800000");

        ActivityVideoLink links = linkScreen(page);
        RecyclerView list = links.findViewById(R.id.rvLinks);
        // Child 0 is the 640 x 360 row and child 1 the 1280 x 720 row, hence the names.
        View second = list.getChildAt(0);
        View first = list.getChildAt(1);
        assertEquals("1280 x 720", ((TextView) first.findViewById(R.id.txtQuality)).getText().toString());
        assertEquals("1.00 MB", ((TextView) first.findViewById(R.id.txtSize)).getText().toString());
        assertEquals("640 x 360", ((TextView) second.findViewById(R.id.txtQuality)).getText().toString());
        assertEquals(links.getString(R.string.size_unknown), ((TextView) second.findViewById(R.id.txtSize)).getText().toString());

        // Downloading with nothing selected only shows a toast.
        links.findViewById(R.id.btnDownload).performClick();
        assertEquals(links.getString(R.string.select_a_quality), ShadowToast.getTextOfLatestToast());
        // Selection is single: picking the second row and then the first leaves only the og video
        // selected.
        second.performClick();
        first.performClick();
        assertTrue(links.videoList.get(1).isIs_selected());
        assertTrue(!links.videoList.get(0).isIs_selected());
        // The request targets the og URL, is saved under Download/AllHDVideos with a name starting
        // with the page title and an underscore, carries the page's cookie, and the screen then
        // finishes.
        links.findViewById(R.id.btnDownload).performClick();
        DownloadManager dm = (DownloadManager) links.getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager.ShadowRequest request = shadowOf(shadowOf(dm).getRequest(shadowOf(dm).getRequestCount() - 1));
        assertEquals(base + "/media/og.mp4", request.getUri().toString());
        assertTrue(request.getDestination().getPath().contains("Download/AllHDVideos/Two clips_"));
        assertTrue(request.getRequestHeaders().toString().contains("Cookie session=abc"));
        assertTrue(links.isFinishing());
    }

    /** Counts the retrievers made and released by the link screen's rows. */
    @Implements(MediaMetadataRetriever.class)
    public static class CountingRetriever extends ShadowMediaMetadataRetriever {
        static final AtomicInteger made = new AtomicInteger();
        static final AtomicInteger released = new AtomicInteger();

        @Implementation
        protected void __constructor__() {
            made.incrementAndGet();
        }

        @Implementation
        protected void release() {
            released.incrementAndGet();
        }
    }

    @Test
    @Config(shadows = CountingRetriever.class)
    public void linkScreenReleasesEachRetrieverAlsoWhenTheLinkFails() throws Exception {
        String page = base + "/two.html";
        Map<String, String> headers = pageHeaders(page);
        // og.mp4 fails to open and small.mp4 reports a duration that is not a number, so neither
        // row can work out a size.
        ShadowMediaMetadataRetriever.addException(DataSource.toDataSource(base + "/media/og.mp4", headers), new IllegalArgumentException("cannot open"));
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(base + "/media/small.mp4", headers), MediaMetadataRetriever.METADATA_KEY_DURATION, "ten");

        ActivityVideoLink links = linkScreen(page);
        RecyclerView list = links.findViewById(R.id.rvLinks);
        assertEquals(links.getString(R.string.size_unknown), ((TextView) list.getChildAt(0).findViewById(R.id.txtSize)).getText().toString());
        assertEquals(links.getString(R.string.size_unknown), ((TextView) list.getChildAt(1).findViewById(R.id.txtSize)).getText().toString());
        // At least one retriever per row must be made, and every one made must be released even
        // though both fail.
        assertTrue(CountingRetriever.made.get() >= 2);
        assertEquals(CountingRetriever.made.get(), CountingRetriever.released.get());
    }

    @Test
    public void videoButtonAndCopiedTweetLinksReachTheLinkScreen() throws Exception {
        VD_MainActivityVideos main = Robolectric.buildActivity(VD_MainActivityVideos.class).setup().get();
        // With no page loaded, the video button shows a not-found dialog instead of opening
        // anything.
        main.downloadButton.performClick();
        Dialog notFound = ShadowDialog.getLatestDialog();
        assertTrue(notFound.isShowing());

        // Fires the shadow WebView's successful-load callbacks on its client before the typed page
        // is opened.
        shadowOf(main.getCurrentWebView()).performSuccessfulPageLoadClientCallbacks();
        main.openTyped(base + "/two.html");
        // The download button's tag becomes "1" once videos are found for the page; a click then
        // starts the link screen for a result and stores the page's links in the static map.
        AppTestSupport.waitFor(() -> "1".equals(main.downloadButton.getTag()));
        main.downloadButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent link = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(ActivityVideoLink.class.getName(), link.getComponent().getClassName());
        assertEquals(base + "/two.html", link.getStringExtra("d_url"));
        assertEquals("natural", link.getStringExtra("type_"));
        assertNotNull(VD_MainActivityVideos.videoLinksByUrl.get(base + "/two.html"));

        // lastClipTime is set to 0 before the clipboard changes; a Twitter status link placed
        // there is then expected to open the link screen with that URL as d_url.
        main.lastClipTime = 0;
        String tweet = "https://twitter.com/someone/status/12345";
        main.clipboardManager.setPrimaryClip(ClipData.newPlainText("tweet", tweet));
        shadowOf(Looper.getMainLooper()).idle();
        Intent fromClip = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(tweet, fromClip.getStringExtra("d_url"));
        assertEquals(ActivityVideoLink.class.getName(), fromClip.getComponent().getClassName());
    }
}
