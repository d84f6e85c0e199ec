/*
 * Static helpers: a settings read, toasts, URL checks, a duration formatter and fetchVideoLinks.
 * fetchVideoLinks requests a link on a new thread and keeps its cookies. It then either takes the
 * response as one media file or parses it as HTML with jsoup to collect video addresses.
 * isMediaFile, add and number filter and deduplicate those addresses and read their sizes, and the
 * result goes back to the UI thread through LinkResultCallback.
 */
package keyboard;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.util.Patterns;
import android.webkit.URLUtil;
import android.widget.Toast;

import callbacks.LinkResultCallback;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_OtherFun.Video_VD_DclassApp;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_mainapp.vd_model.VD_store_model_video_link;

/**
 * Small helpers shared by the screens: stored settings, short messages, and the lookup of the
 * video links a page offers.
 */
public final class AppUtils {
    /**
     * Sent with the lookup request and stored in every entry's header JSON.
     */
    private static final String USER_AGENT = "Mozilla/5.0 (Linux; Android 14) AppleWebKit/537.36 (KHTML, like Gecko) Mobile Safari/537.36";
    /**
     * Compared with the end of a lower-cased URL path, so a query string does not hide the
     * extension.
     */
    private static final String[] MEDIA_TYPES = {".mp4", ".webm", ".m3u8", ".mkv", ".3gp", ".mov"};

    private AppUtils() {
    }

    /**
     * A value of the app's "AppLangPref" settings, or "" when it is unset or the app has not
     * started yet.
     */
    public static String readPref(String key) {
        // instance is null before the application object exists, and the "" result is then the
        // same as for an unset key.
        if (Video_VD_DclassApp.instance == null) return "";
        return Video_VD_DclassApp.instance.getSharedPreferences("AppLangPref", Context.MODE_PRIVATE).getString(key, "");
    }

    public static void showToast(String message, Context context) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showMessage(String message, Context context) {
        // Same as showToast except for the longer display time.
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    /** The address's host in lower case, or "" when it has none. */
    public static String getHost(String url) {
        // A relative or malformed address has no host after Uri.parse and so gives "".
        String host = url == null ? null : Uri.parse(url).getHost();
        return host == null ? "" : host.toLowerCase(Locale.ROOT);
    }

    public static boolean isValidUrl(String url) {
        // Patterns.WEB_URL also matches bare hosts such as "example.com", so the "://" test
        // requires an explicit scheme.
        return Patterns.WEB_URL.matcher(url).matches() && url.contains("://");
    }

    /** Links other than http(s), such as rtsp streams, are not downloadable files. */
    public static boolean isUnsupportedUrl(String url) {
        return !URLUtil.isNetworkUrl(url);
    }

    /** Sites whose videos the app does not download. */
    public static boolean isUnsupportedSite(String url) {
        String host = getHost(url);
        // A subdomain matches only through the leading dot, so a host that just ends in the same
        // letters without the dot does not match.
        return host.equals("youtu.be") || host.equals("youtube.com") || host.endsWith(".youtube.com");
    }

    /** 65000 ms gives "01:05", 3725000 ms "1:02:05". */
    public static String formatDuration(long millis) {
        long seconds = millis / 1000;
        // Under an hour the minutes are not wrapped, so 3599000 ms gives "59:59".
        if (seconds >= 3600) {
            return String.format(Locale.ROOT, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.ROOT, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * Looks up the videos a link offers, off the UI thread; the callback runs on it. A link that
     * is itself a media file gives one entry; an HTML page one entry per video it names
     * (video and source tags, og:video meta tags, links to media files). Status 2 with the list
     * (empty when the page names none), 0 when the page can't be read.
     */
    public static void fetchVideoLinks(Activity activity, String url, String title, String source, LinkResultCallback callback) {
        // Each call starts its own thread, and its results return through runOnUiThread.
        new Thread(() -> {
            ArrayList<VD_store_model_video_link.listVideos> links = new ArrayList<>();
            String cookies = "";
            // 2 means success, and any exception below, including an HTTP error status, turns it
            // into 0.
            int status = 2;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setRequestProperty("User-Agent", USER_AGENT);
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(15000);
                // getResponseCode sends the request; a 4xx or 5xx status becomes an exception, so
                // the catch reports 0.
                if (connection.getResponseCode() >= 400) throw new IOException("HTTP " + connection.getResponseCode());
                StringBuilder cookie = new StringBuilder();
                for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
                    if (!"Set-Cookie".equalsIgnoreCase(header.getKey())) continue;
                    // Keeps only the name=value part of each Set-Cookie header, so "a=1; Path=/"
                    // and "b=2; HttpOnly" give "a=1; b=2".
                    for (String c : header.getValue()) cookie.append(cookie.length() == 0 ? "" : "; ").append(c.split(";", 2)[0]);
                }
                cookies = cookie.toString();
                Map<String, String> headers = new LinkedHashMap<>();
                headers.put("User-Agent", USER_AGENT);
                // Referer is the address that was requested, not the one reached after redirects.
                headers.put("Referer", url);
                if (!cookies.isEmpty()) headers.put("Cookie", cookies);
                String headerJson = new JSONObject(headers).toString();
                String type = connection.getContentType() == null ? "" : connection.getContentType().toLowerCase(Locale.ROOT);
                // getURL gives the address after any redirects the connection followed, so names
                // and relative links are taken from it.
                String finalUrl = connection.getURL().toString();
                // Either a video or audio content type or a media extension in the final path
                // marks the link as a file itself, so its body is never read.
                if (type.startsWith("video/") || type.startsWith("audio/") || isMediaFile(finalUrl)) {
                    connection.disconnect();
                    // With no title, the name is guessed from the URL and content type, so
                    // ".../clip.mp4" gives "clip.mp4".
                    String name = title.isEmpty() ? URLUtil.guessFileName(finalUrl, null, type) : title;
                    links.add(new VD_store_model_video_link.listVideos(finalUrl, name, "", 0, 0, false, headerJson));
                } else {
                    Document page;
                    try (InputStream in = connection.getInputStream()) {
                        // A null charset lets jsoup detect it from the page, and the base URI
                        // makes absUrl resolve relative links.
                        page = Jsoup.parse(in, null, finalUrl);
                    }
                    String pageTitle = title.isEmpty() ? page.title() : title;
                    Element ogImage = page.selectFirst("meta[property=og:image]");
                    String image = ogImage == null ? "" : ogImage.absUrl("content");
                    // Keyed by absolute URL in first-seen order, so a video named by several tags
                    // appears only once.
                    Map<String, int[]> found = new LinkedHashMap<>();
                    for (Element video : page.select("video[src], video source[src], source[src]")) {
                        // A source tag takes its size from the enclosing video; closest gives null
                        // outside one, and number then returns 0.
                        Element tag = video.tagName().equals("video") ? video : video.closest("video");
                        add(found, video.absUrl("src"), number(tag, "width"), number(tag, "height"));
                    }
                    // The og:video size tags apply to every og:video address on the page.
                    int ogWidth = number(page.selectFirst("meta[property=og:video:width]"), "content");
                    int ogHeight = number(page.selectFirst("meta[property=og:video:height]"), "content");
                    for (Element meta : page.select("meta[property=og:video], meta[property=og:video:url], meta[property=og:video:secure_url]")) {
                        add(found, meta.absUrl("content"), ogWidth, ogHeight);
                    }
                    for (Element link : page.select("a[href]")) {
                        // Plain links are kept only when their path ends in a media extension, and
                        // they carry no size.
                        if (isMediaFile(link.absUrl("href"))) add(found, link.absUrl("href"), 0, 0);
                    }
                    for (Map.Entry<String, int[]> e : found.entrySet()) {
                        // Every entry shares the page title, the og:image preview and the header
                        // JSON.
                        links.add(new VD_store_model_video_link.listVideos(e.getKey(), pageTitle, image, e.getValue()[0], e.getValue()[1], false, headerJson));
                    }
                }
            } catch (Exception e) {
                // Any failure, from a malformed URL to a parse error, reports status 0, along with
                // the cookies gathered so far.
                status = 0;
            }
            // Copied into final locals so the lambda can capture them.
            final int result = status;
            final String cookieHeader = cookies;
            activity.runOnUiThread(() -> callback.onLinkResult(result, new VD_store_model_video_link(links), links, cookieHeader));
        }).start();
    }

    private static boolean isMediaFile(String url) {
        // Opaque addresses such as mailto: have no path and count as not media.
        String path = Uri.parse(url).getPath();
        if (path == null) return false;
        path = path.toLowerCase(Locale.ROOT);
        // "/v/CLIP.MP4?x=1" has the path "/v/CLIP.MP4", which matches once lower-cased.
        for (String type : MEDIA_TYPES) if (path.endsWith(type)) return true;
        return false;
    }

    private static void add(Map<String, int[]> found, String url, int width, int height) {
        // absUrl gives "" when it can't resolve an address, and that fails this test like any
        // non-http link.
        if (!URLUtil.isNetworkUrl(url)) return;
        int[] size = found.get(url);
        // A later tag replaces a stored size only when its height is 0. First 0x0 then 1280x720
        // keeps 1280x720, but first 640x360 then 1280x720 keeps 640x360.
        if (size == null || size[1] == 0) found.put(url, new int[]{width, height});
    }

    private static int number(Element element, String attribute) {
        if (element == null) return 0;
        try {
            // A missing attribute reads as "", which fails to parse just as "auto" or "100%" does,
            // giving 0.
            return Integer.parseInt(element.attr(attribute).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
