/*
 * Exercises the paste-link hub and every screen it opens. Each screen is built from the intent the
 * hub or an earlier screen really started, and clicks are followed by an idle main looper so
 * posted work runs. Downloaders are pointed at local servers through app preferences, a swapped
 * default TLS socket factory, or JVM proxy properties, and each of these is restored in a finally
 * block. Results are read from toasts, from requests recorded by the shadow DownloadManager and
 * from notifications. Clipboard copies stand in for a user copying a link, and the hub's clipboard
 * watching is checked through the notification it posts.
 */
package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.hub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.text.SpannableString;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.karumi.dexter.DexterActivity;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import app.gallery.HistoryFragment;
import config.AppConfig;
import download.TwitterDownloader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import tweetserver.TweetServer;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.AppTestSupport;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.R;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_CopyPasteDownloader.vd_INS_Dwn.FragmentLink.InstaVideoActivity;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_CopyPasteDownloader.vd_activity.VD_ChingariActivity;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_CopyPasteDownloader.vd_activity.VD_FullViewActivity;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_CopyPasteDownloader.vd_activity.VD_GalleryActivity;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_CopyPasteDownloader.vd_activity.VD_ShareChatActivity;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_CopyPasteDownloader.vd_activity.VD_TwitterActivity;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_CopyPasteDownloader.vd_activity.VD_VideoPlayerActivity;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_CopyPasteDownloader.vd_fragment.VD_MainFragment;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_whatsappstatussaver.vd_Activity.VD_MainActivitycalss;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_ww_mainscreen.VD_CopyPaste_MainActivity;

/** The paste-link hub and the downloaders and gallery it opens, each started as the app starts it. */
@RunWith(RobolectricTestRunner.class)
public class PasteHubTest {
    private Context app;

    @Before
    public void setUp() {
        // Ad state kept by AppTestSupport is reset before each test, so earlier tests do not
        // change what screens show.
        AppTestSupport.resetAds();
        app = RuntimeEnvironment.getApplication();
    }

    /** The hub as the tools home opens it (a plain intent), or with the extras given. */
    private VD_CopyPaste_MainActivity hub(Intent extras) {
        Intent open = new Intent(app, VD_CopyPaste_MainActivity.class);
        // Extras are merged into the plain intent, so a share (EXTRA_TEXT) reaches the hub as it
        // would from another app.
        if (extras != null) open.putExtras(extras);
        return Robolectric.buildActivity(VD_CopyPaste_MainActivity.class, open).setup().get();
    }

    /**
     * Idles the main looper after the click so posted work has run; the returned intent is null if
     * the click started nothing.
     */
    private static Intent click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(screen).getNextStartedActivity();
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // Checks the target class before building, so a click that opened the wrong screen fails
        // here with both class names shown.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private void copy(String text) {
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("link", text));
    }

    private void setting(String key, String value) {
        // commit writes synchronously, so the next lookup on a screen already sees the new base
        // URL or endpoint.
        app.getSharedPreferences("AppLangPref", Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }

    private static ShadowDownloadManager downloads(Context context) {
        return shadowOf((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE));
    }

    private static ShadowDownloadManager.ShadowRequest lastDownload(Context context) {
        ShadowDownloadManager dm = downloads(context);
        // The last recorded request is the newest one; calling this before any download has been
        // queued asks for index -1.
        return shadowOf(dm.getRequest(dm.getRequestCount() - 1));
    }

    /** The storage question the hub asks before the gallery, answered yes; returns what the hub opens then. */
    private static Intent grantStorage(Activity hub, Intent ask) {
        // The hub asks for storage access through Dexter's activity before it opens the gallery,
        // so that activity must be what was started.
        assertEquals(DexterActivity.class.getName(), ask.getComponent().getClassName());
        DexterActivity dexter = Robolectric.buildActivity(DexterActivity.class, ask).setup().get();
        String[] perms = {"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO"};
        // The permissions are granted on the shadow application first, so a later permission check
        // agrees with the result delivered next.
        shadowOf(dexter.getApplication()).grantPermissions(perms);
        // Both results are 0, which is PackageManager.PERMISSION_GRANTED; idling afterwards lets
        // Dexter's callback reach the hub, which then starts the gallery.
        dexter.onRequestPermissionsResult(42, perms, new int[]{0, 0});
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(hub).getNextStartedActivity();
    }

    /** Where the download is saved, with the doubled slashes of the code's sub-folders collapsed. */
    private static String saved(ShadowDownloadManager.ShadowRequest request) {
        return new File(request.getDestination().getPath()).getPath();
    }

    private static void press(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
        screen.findViewById(R.id.login_btn1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void hubOpensEachScreenAndPassesSharedAndCopiedLinks() throws Exception {
        VD_CopyPaste_MainActivity hub = hub(null);
        assertEquals(VD_MainActivitycalss.class.getName(), click(hub, R.id.rvWhatsApp).getComponent().getClassName());
        assertEquals(InstaVideoActivity.class.getName(), click(hub, R.id.rvInsta).getComponent().getClassName());
        assertEquals(VD_MainFragment.class.getName(), click(hub, R.id.rvFB).getComponent().getClassName());
        assertEquals(VD_TwitterActivity.class.getName(), click(hub, R.id.rvTwitter).getComponent().getClassName());
        Intent shareChat = click(hub, R.id.rvShareChat);
        assertEquals(VD_ShareChatActivity.class.getName(), shareChat.getComponent().getClassName());
        // The ShareChat tile adds "abc" as "sharchat", spelled as in the code, and an empty
        // "CopyIntent" when nothing was shared or copied.
        assertEquals("sharchat", shareChat.getStringExtra("abc"));
        assertEquals("", shareChat.getStringExtra("CopyIntent"));

        // The gallery tile opens the gallery only after the storage request is answered yes.
        assertEquals(VD_GalleryActivity.class.getName(), grantStorage(hub, click(hub, R.id.rvGallery)).getComponent().getClassName());

        // Shared text with words around a link passes on only the link.
        VD_CopyPaste_MainActivity shared = hub(new Intent().putExtra(Intent.EXTRA_TEXT, "look https://sharechat.com/post/7 now"));
        assertEquals("https://sharechat.com/post/7", click(shared, R.id.rvShareChat).getStringExtra("CopyIntent"));

        copy("see https://chingari.io/v/9 here");
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Copying text that contains a link posts notification 1, titled "Copied text"; its
        // full-screen intent reopens the hub with the copied text.
        Notification copied = shadowOf(nm).getNotification(1);
        assertEquals("Copied text", copied.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        Intent reopen = shadowOf(copied.fullScreenIntent).getSavedIntent();
        VD_CopyPaste_MainActivity reopened = open(VD_CopyPaste_MainActivity.class, reopen);
        // The reopened hub passes the copied link, without the surrounding words, to the tile that
        // is clicked.
        assertEquals("https://chingari.io/v/9", click(reopened, R.id.rvChingari).getStringExtra("CopyIntent"));
        copy("just words");
        // Text without a link posts nothing new, so only the one notification remains.
        assertEquals(1, shadowOf(nm).size());
        copy("https://twitter.com/someone/status/42");
        // A newer copied link replaces notification 1, and its "Notification" extra carries what
        // was copied.
        assertEquals("https://twitter.com/someone/status/42", shadowOf(shadowOf(nm).getNotification(1).fullScreenIntent).getSavedIntent().getStringExtra("Notification"));
    }

    @Test
    public void hubKeepsTheSharedLinkOfStyledTextAndBesideOtherExtras() throws Exception {
        Intent titled = new Intent().putExtra(Intent.EXTRA_TEXT, "look https://sharechat.com/post/7 now").putExtra(Intent.EXTRA_TITLE, "A post");
        // An added EXTRA_TITLE must not hide the shared text.
        assertEquals("https://sharechat.com/post/7", click(hub(titled), R.id.rvShareChat).getStringExtra("CopyIntent"));
        // EXTRA_TEXT given as a styled CharSequence rather than a String must still yield its
        // link.
        Intent styled = new Intent().putExtra(Intent.EXTRA_TEXT, new SpannableString("see https://chingari.io/v/9 here"));
        assertEquals("https://chingari.io/v/9", click(hub(styled), R.id.rvChingari).getStringExtra("CopyIntent"));
    }

    /** A TLS server on 127.0.0.1 with a certificate made for the test, trusted by this JVM's https connections. */
    private static SSLContext selfSigned() throws Exception {
        File store = new File(Files.createTempDirectory("tls").toFile(), "local.p12");
        // JDK keytool makes a 2-day RSA 2048 key pair whose subject and IP
        // subject-alternative-name are the loopback address, so hostname checks on https URLs
        // using that IP pass.
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-alias", "local",
                "-keyalg", "RSA", "-keysize", "2048", "-dname", "CN=127.0.0.1", "-ext", "san=ip:127.0.0.1", "-validity", "2",
                "-storetype", "PKCS12", "-keystore", store.getPath(), "-storepass", "secret1", "-keypass", "secret1").start();
        // A non-zero exit code means no key store was written, so the test stops here.
        assertEquals(0, keytool.waitFor());
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(store)) {
            keys.load(in, "secret1".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        // The key manager gives the server its certificate and key.
        kmf.init(keys, "secret1".toCharArray());
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // The trust manager is built from the same store, so clients using this context trust
        // exactly this certificate.
        tmf.init(keys);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
        return tls;
    }

    private static void waitForResult(VD_MainFragment fb) throws InterruptedException {
        // The processing indicator hides once a lookup has finished, whether it found media or
        // not.
        AppTestSupport.waitFor(() -> fb.downloadProcessing.getVisibility() != View.VISIBLE);
    }

    @Test
    public void facebookFindsVideoAndAudioInTheEmbedPageAndDownloadsThem() throws Exception {
        VD_MainFragment fb = open(VD_MainFragment.class, click(hub(null), R.id.rvFB));
        fb.downloadButton.performClick();
        // With an empty input, the button only shows a toast.
        assertEquals("Please Paste Link First", ShadowToast.getTextOfLatestToast());
        String link = "https://www.facebook.com/watch/?v=1";
        copy(link);
        // Paste puts the copied link in the input and starts a lookup, which fails because no
        // local server is set up yet.
        fb.findViewById(R.id.paste).performClick();
        assertEquals(link, fb.linkInput.getText().toString());
        waitForResult(fb);
        assertEquals("Enter Valid Link", ShadowToast.getTextOfLatestToast());

        String page = "<html><body><script>{\"sd_src_no_ratelimit\":\"https:\\/\\/127.0.0.1\\/v\\/sd.mp4\","
                + "\"hd_src\":\"https:\\/\\/127.0.0.1\\/v\\/hd.mp4?a=1\\u0026b=2\","
                + "\"dash\":\"\\u003CRepresentation mimeType=\\\"audio/mp4\\\"\\u003CBaseURL>https:\\/\\/127.0.0.1\\/a\\/track.m4a\\u003C/BaseURL>\"}</script>"
                + "<a href=\"https://web.facebook.com/watch/?v=1\">  My clip  </a>"
                + "<img src=\"https:\\/\\/127.0.0.1\\/t\\/small.png\"><img class=\"t\" src=\"https:\\/\\/127.0.0.1\\/t\\/thumb.jpg\" width=\"90\"></body></html>";
        SSLContext tls = selfSigned();
        // Port 0 lets the system pick a free port; the preference below uses the port actually
        // bound.
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/", exchange -> {
            String query = exchange.getRequestURI().getQuery();
            // Only the embed path with v=1 in its query gets the page; anything else gets a page
            // without media, which the screen reports as an invalid link.
            byte[] body = exchange.getRequestURI().getPath().equals("/plugins/video.php") && query.contains("v=1")
                    ? page.getBytes(StandardCharsets.UTF_8) : "<html>nothing here</html>".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        SSLSocketFactory before = HttpsURLConnection.getDefaultSSLSocketFactory();
        // HttpsURLConnection uses this factory by default, so the app's https requests trust the
        // test certificate; the old factory is put back in finally so that other tests are not
        // affected.
        HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
        try {
            setting("facebook_base_url", "https://127.0.0.1:" + server.getAddress().getPort());
            fb.downloadButton.performClick();
            waitForResult(fb);
            assertEquals(View.VISIBLE, fb.downloadPanel.getVisibility());
            assertEquals("My clip", fb.downloadTitle.getText().toString());
            assertEquals(View.VISIBLE, fb.audioDownloadButton.getVisibility());
            fb.videoDownloadButton.performClick();
            ShadowDownloadManager.ShadowRequest video = lastDownload(fb);
            assertEquals("https://127.0.0.1/v/hd.mp4?a=1&b=2", video.getUri().toString());
            // The video request carries the pasted link as its Referer header.
            assertTrue(video.getRequestHeaders().toString().contains("Referer " + link));
            // The file name is the title plus "_Download", saved under Movies.
            assertTrue(saved(video).endsWith("Movies/My clip_Download.mp4"));
            assertEquals("URL Downloading", ShadowToast.getTextOfLatestToast());
            assertEquals(View.GONE, fb.downloadPanel.getVisibility());

            // The input still holds the link, so a second lookup brings the panel back for the
            // audio button.
            fb.downloadButton.performClick();
            waitForResult(fb);
            fb.audioDownloadButton.performClick();
            ShadowDownloadManager.ShadowRequest audio = lastDownload(fb);
            assertEquals("https://127.0.0.1/a/track.m4a", audio.getUri().toString());
            assertEquals("audio/mp4", audio.getMimeType());
            // Audio goes to Music with an .m4a name and the audio/mp4 type taken from the dash
            // entry.
            assertTrue(saved(audio).endsWith("Music/My clip_Download.m4a"));

            fb.linkInput.setText("https://www.facebook.com/watch/?v=2");
            fb.downloadButton.performClick();
            waitForResult(fb);
            assertEquals("Enter Valid Link", ShadowToast.getTextOfLatestToast());
            // The failed v=2 lookup queues nothing, so only the video and the audio requests
            // exist.
            assertEquals(2, downloads(fb).getRequestCount());
        } finally {
            HttpsURLConnection.setDefaultSSLSocketFactory(before);
            // Stopping with a delay of 0 closes the server at once.
            server.stop(0);
        }
    }

    @Test
    public void twitterSendsTheTweetLinkAndDownloadsTheAnsweredVideo() throws Exception {
        String tweet = "https://twitter.com/someone/status/42";
        VD_TwitterActivity shared = Robolectric.buildActivity(VD_TwitterActivity.class,
                new Intent(app, VD_TwitterActivity.class).putExtra(Intent.EXTRA_TEXT, "watch " + tweet)).setup().get();
        // A shared "watch <link>" fills the input with the link only.
        assertEquals(tweet, shared.urlInput.getText().toString());

        copy("see https://chingari.io/v/9 here");
        copy("look " + tweet + " now");
        Notification copied = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
        // The notification holds the latest copy verbatim, words included.
        assertEquals("look " + tweet + " now", shadowOf(copied.fullScreenIntent).getSavedIntent().getStringExtra("Notification"));
        VD_TwitterActivity twitter = open(VD_TwitterActivity.class, click(hub(null), R.id.rvTwitter));
        // Opened from the hub, the screen fills its input with the most recently copied link.
        assertEquals(tweet, twitter.urlInput.getText().toString());
        press(twitter, R.id.et_text, "");
        assertEquals("Please Paste Link First", ShadowToast.getTextOfLatestToast());
        press(twitter, R.id.et_text, "not a link");
        assertEquals("Enter Valid URL", ShadowToast.getTextOfLatestToast());
        // Text that is not a link is refused and the input is cleared.
        assertEquals("", twitter.urlInput.getText().toString());

        press(twitter, R.id.et_text, tweet);
        // With no twitter_endpoint set, the lookup fails and its progress dialog is closed.
        String failed = twitter.getString(R.string.failed_to_download_please_use_try_again);
        AppTestSupport.waitFor(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(failed, ShadowToast.getTextOfLatestToast());
        assertFalse(TwitterDownloader.progressDialog.isShowing());

        File media = Files.createTempDirectory("tweets").toFile();
        // The local server is given a folder named after the status number in the link, 42,
        // holding one video.
        new File(media, "42").mkdirs();
        Files.write(new File(media, "42/clip.mp4").toPath(), new byte[]{1, 2, 3});
        TweetServer server = TweetServer.start(media, 0);
        try {
            setting("twitter_endpoint", server.baseUrl());
            press(twitter, R.id.et_text, tweet);
            AppTestSupport.waitFor(() -> downloads(twitter).getRequestCount() == 1);
            ShadowDownloadManager.ShadowRequest video = lastDownload(twitter);
            // The download URL is the server's base URL plus media/42/clip.mp4.
            assertEquals(server.baseUrl() + "media/42/clip.mp4", video.getUri().toString());
            assertTrue(saved(video).endsWith("Download/StatusSaver/Twitter/clip.mp4"));
            // The saved path is handed to the media scanner, so the file is listed in the device's
            // media.
            assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved(video)));
            assertEquals("Download Started", ShadowToast.getTextOfLatestToast());

            // Status 43 has no folder on the server, so the answer holds no video.
            press(twitter, R.id.et_text, "https://twitter.com/someone/status/43");
            String none = twitter.getString(R.string.no_download_link_found_please_use_different_URL);
            AppTestSupport.waitFor(() -> none.equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(none, ShadowToast.getTextOfLatestToast());
        } finally {
            server.stop();
        }
        // With no active network, the screen refuses before sending any request, so the count
        // stays at 1.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        press(twitter, R.id.et_text, tweet);
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
        assertEquals(1, downloads(twitter).getRequestCount());
    }

    @Test
    public void twitterKeepsTheSharedLinkBesideOtherExtrasAndStopsWatchingTheClipboardOnceClosed() {
        String tweet = "https://twitter.com/someone/status/42";
        Intent share = new Intent(app, VD_TwitterActivity.class).putExtra(Intent.EXTRA_TEXT, "watch " + tweet).putExtra(Intent.EXTRA_TITLE, "A tweet");
        ActivityController<VD_TwitterActivity> screen = Robolectric.buildActivity(VD_TwitterActivity.class, share).setup();
        assertEquals(tweet, screen.get().urlInput.getText().toString());

        // After destroy, a copied link must no longer post a notification, so the screen's
        // clipboard watching ends with it.
        screen.pause().stop().destroy();
        copy("look " + tweet + " now");
        assertEquals(0, shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).size());
    }

    @Test
    public void shareChatOpenedWithoutExtrasPastesTheClipboardAndAnswersEveryLink() {
        copy("https://sharechat.com/post/9");
        // Built with no intent extras, the screen fills its input from the clipboard.
        VD_ShareChatActivity shareChat = Robolectric.buildActivity(VD_ShareChatActivity.class).setup().get();
        assertEquals("https://sharechat.com/post/9", shareChat.urlInput.getText().toString());

        press(shareChat, R.id.et_text, "sharechat video");
        // Text without a link gets the enter_valid_url toast and never opens the progress dialog.
        assertFalse(AppConfig.progressDialog.isShowing());
        assertEquals(shareChat.getString(R.string.enter_valid_url), ShadowToast.getTextOfLatestToast());
        // A link to a site other than ShareChat gets the enter_url toast instead.
        press(shareChat, R.id.et_text, "https://example.com/?ref=sharechat");
        assertFalse(AppConfig.progressDialog.isShowing());
        assertEquals(shareChat.getString(R.string.enter_url), ShadowToast.getTextOfLatestToast());
        assertEquals(0, downloads(shareChat).getRequestCount());
    }

    @Test
    public void shareChatDownloadsThePagesContentUrl() throws Exception {
        Map<String, String> pages = new HashMap<>();
        // Page /post/7 holds two ld+json blocks, and only the second has a contentUrl, which is
        // the one the test expects downloaded.
        pages.put("/post/7", "<html><head><script type=\"application/ld+json\">{\"name\":\"x\"}</script>"
                + "<script type=\"application/ld+json\">{\"contentUrl\":\"http://sharechat.test/v/clip.mp4\"}</script></head></html>");
        pages.put("/post/8", "<html><head><script type=\"application/ld+json\">{\"contentUrl\":\"http://sharechat.test/i/pic.jpg\"}</script></head></html>");
        HttpServer server = AppTestSupport.servePages(pages);
        // JVM proxy properties send plain-http connections to the local server, so requests for
        // the sharechat.test host are answered by it; they are cleared in finally.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        try {
            String link = "http://sharechat.test/post/7";
            VD_CopyPaste_MainActivity hub = hub(new Intent().putExtra(Intent.EXTRA_TEXT, link));
            VD_ShareChatActivity shareChat = open(VD_ShareChatActivity.class, click(hub, R.id.rvShareChat));
            assertEquals(link, shareChat.urlInput.getText().toString());
            press(shareChat, R.id.et_text, "");
            assertEquals(shareChat.getString(R.string.enter_url), ShadowToast.getTextOfLatestToast());
            press(shareChat, R.id.et_text, "http://example.test/post/7");
            assertEquals(shareChat.getString(R.string.enter_valid_url), ShadowToast.getTextOfLatestToast());

            // Paste brings the shared link back into the input but starts no download by itself.
            shareChat.findViewById(R.id.tv_paste).performClick();
            assertEquals(link, shareChat.urlInput.getText().toString());
            assertEquals(0, downloads(shareChat).getRequestCount());
            shareChat.findViewById(R.id.login_btn1).performClick();
            AppTestSupport.waitFor(() -> downloads(shareChat).getRequestCount() == 1);
            ShadowDownloadManager.ShadowRequest video = lastDownload(shareChat);
            assertEquals("http://sharechat.test/v/clip.mp4", video.getUri().toString());
            // Saved as sharechat_ followed by digits and .mp4, under
            // Download/StatusSaver/ShareChat.
            assertTrue(saved(video).matches(".*/Download/StatusSaver/ShareChat/sharechat_\\d+\\.mp4"));
            assertFalse(AppConfig.progressDialog.isShowing());

            // The contentUrl on /post/8 is an image, which the test expects to be refused with no
            // new request.
            press(shareChat, R.id.et_text, "http://sharechat.test/post/8");
            AppTestSupport.waitFor(() -> "Enter Valid Link".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals("Enter Valid Link", ShadowToast.getTextOfLatestToast());
            assertEquals(1, downloads(shareChat).getRequestCount());
        } finally {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
            server.stop(0);
        }
    }

    @Test
    public void chingariDownloadsTheVideoOfTheServedPage() throws Exception {
        Map<String, String> pages = new HashMap<>();
        // The video src is relative, so the download URL is resolved against the server's base.
        pages.put("/chingari/v1", "<html><body><video src=\"/media/c1.mp4\"></video></body></html>");
        pages.put("/chingari/none", "<html><body>no video</body></html>");
        HttpServer server = AppTestSupport.servePages(pages);
        try {
            String link = AppTestSupport.base(server) + "/chingari/v1";
            VD_CopyPaste_MainActivity hub = hub(new Intent().putExtra(Intent.EXTRA_TEXT, link));
            VD_ChingariActivity chingari = open(VD_ChingariActivity.class, click(hub, R.id.rvChingari));
            assertEquals(link, chingari.urlInput.getText().toString());
            press(chingari, R.id.et_text, "");
            assertEquals(chingari.getString(R.string.enter_url), ShadowToast.getTextOfLatestToast());
            // A link on the same host but outside the /chingari path is refused as invalid.
            press(chingari, R.id.et_text, AppTestSupport.base(server) + "/other");
            assertEquals(chingari.getString(R.string.enter_valid_url), ShadowToast.getTextOfLatestToast());

            press(chingari, R.id.et_text, link);
            AppTestSupport.waitFor(() -> downloads(chingari).getRequestCount() == 1);
            ShadowDownloadManager.ShadowRequest video = lastDownload(chingari);
            assertEquals(AppTestSupport.base(server) + "/media/c1.mp4", video.getUri().toString());
            assertTrue(saved(video).matches(".*/Download/StatusSaver/Chingari/chingari_\\d+\\.mp4"));

            // A page with no video element gives "Enter Valid Link".
            press(chingari, R.id.et_text, AppTestSupport.base(server) + "/chingari/none");
            AppTestSupport.waitFor(() -> "Enter Valid Link".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals("Enter Valid Link", ShadowToast.getTextOfLatestToast());
        } finally {
            server.stop(0);
        }
    }

    private static RecyclerView tab(VD_GalleryActivity gallery, int page) {
        // The main looper is idled after switching, so the page's fragment view exists.
        gallery.viewPager.setCurrentItem(page);
        shadowOf(Looper.getMainLooper()).idle();
        VD_GalleryActivity.TabPagerAdapter pages = (VD_GalleryActivity.TabPagerAdapter) gallery.viewPager.getAdapter();
        // Page 3 uses a list with a different id from the other tabs.
        RecyclerView list = pages.fragments.get(page).getView().findViewById(page == 3 ? R.id.recyclerView : R.id.rv_fileList);
        // The list is laid out at phone size so its rows are bound and can be counted or clicked.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void galleryTabsListEachSitesDownloadsAndOpenThem() throws Exception {
        VD_CopyPaste_MainActivity hub = hub(null);
        // One file is written into each tab's folder, so each tab is expected to list one entry.
        Files.write(new File(AppConfig.joshSource, "j1.mp4").toPath(), new byte[]{1});
        Files.write(new File(AppConfig.downloadsDir, "s1.jpg").toPath(), new byte[]{1});
        TwitterDownloader.downloadDir.mkdirs();
        Files.write(new File(TwitterDownloader.downloadDir, "t1.mp4").toPath(), new byte[]{1});
        File movies = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
        movies.mkdirs();
        Files.write(new File(movies, "clip_Download.mp4").toPath(), new byte[]{1});
        // Only names ending in _Download are counted by the Movies tab, so other.mp4 is left out.
        Files.write(new File(movies, "other.mp4").toPath(), new byte[]{1});
        VD_GalleryActivity gallery = open(VD_GalleryActivity.class, grantStorage(hub, click(hub, R.id.rvGallery)));
        assertEquals(5, gallery.tabLayout.getTabCount());
        assertEquals("Sharechat", gallery.tabLayout.getTabAt(1).getText().toString());

        RecyclerView josh = tab(gallery, 0);
        assertEquals(1, josh.getAdapter().getItemCount());
        RecyclerView shareChat = tab(gallery, 1);
        // getChildCount counts laid-out rows, so this also shows the row was bound and can be
        // clicked.
        assertEquals(1, shareChat.getChildCount());
        shareChat.getChildAt(0).performClick();
        Intent viewer = shadowOf(gallery).getNextStartedActivity();
        assertEquals(VD_FullViewActivity.class.getName(), viewer.getComponent().getClassName());
        // The viewer gets a serialized ArrayList of files whose first entry is the tapped image.
        assertEquals(new File(AppConfig.downloadsDir, "s1.jpg"), ((ArrayList<?>) viewer.getSerializableExtra("ImageDataFile")).get(0));
        assertEquals(1, tab(gallery, 3).getAdapter().getItemCount());
        RecyclerView twitter = tab(gallery, 4);
        assertEquals(1, twitter.getChildCount());
        // In the Twitter tab, the row's play icon opens the player.
        twitter.getChildAt(0).findViewById(R.id.iv_play).performClick();
        Intent player = shadowOf(gallery).getNextStartedActivity();
        assertEquals(VD_VideoPlayerActivity.class.getName(), player.getComponent().getClassName());
    }

    @Test
    public void galleryTabsListOnceWhenTheirViewOrScreenIsBuiltAgain() throws Exception {
        VD_CopyPaste_MainActivity hub = hub(null);
        Files.write(new File(AppConfig.joshSource, "j1.mp4").toPath(), new byte[]{1});
        File movies = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
        movies.mkdirs();
        Files.write(new File(movies, "clip_Download.mp4").toPath(), new byte[]{1});
        ActivityController<VD_GalleryActivity> screen = Robolectric.buildActivity(VD_GalleryActivity.class, grantStorage(hub, click(hub, R.id.rvGallery))).setup();
        VD_GalleryActivity gallery = screen.get();

        // the Facebook tab's view is dropped and made again, as on a return from the back stack
        Fragment movieTab = ((VD_GalleryActivity.TabPagerAdapter) gallery.viewPager.getAdapter()).fragments.get(3);
        FragmentManager fragments = gallery.getSupportFragmentManager();
        // commitNow applies the detach and attach at once, so the view is destroyed and built
        // again before the count is read.
        fragments.beginTransaction().detach(movieTab).commitNow();
        fragments.beginTransaction().attach(movieTab).commitNow();
        // Still one item, so building the view again does not add the files a second time.
        assertEquals(1, tab(gallery, 3).getAdapter().getItemCount());

        // a turn of the phone: the system makes the tabs again from their class names
        screen.recreate();
        screen.get().viewPager.setCurrentItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        HistoryFragment josh = null;
        for (Fragment page : screen.get().getSupportFragmentManager().getFragments()) {
            if (page instanceof HistoryFragment) josh = (HistoryFragment) page;
        }
        // After recreate, the system builds each tab again; the rebuilt HistoryFragment must still
        // point at joshSource and list its one file once.
        assertEquals(AppConfig.joshSource, josh.directory);
        assertEquals(1, josh.recyclerView.getAdapter().getItemCount());
    }
}
