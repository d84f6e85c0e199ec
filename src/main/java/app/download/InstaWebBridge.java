/*
 * Receives page data from JavaScript running in a WebView and turns it into media results for
 * InstaVideoActivity. get_html parses post JSON in one of two layouts. It and the story methods
 * call showMediaResult with the cleaned link, owner, caption, image and video URLs, or
 * showLoginPrompt when a required key is missing. prapare_slides and slides_done build a carousel
 * over several calls and keep the pending slide state on the inner object. The WebViewClients
 * share loaded and pageUrl, which they use to inject their script once and only on the expected
 * page.
 */
package app.download;

import android.app.Activity;
import android.content.Context;
import android.webkit.JavascriptInterface;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.instagram.InstaVideoCallback;
import app.instagram.MediaItem;
import app.instagram.ProgressViewUpdater;
import app.instagram.StoryDataLoader;
import app.instagram.WebViewLoader;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_CopyPasteDownloader.vd_INS_Dwn.FragmentLink.InstaVideoActivity;

public final class InstaWebBridge {
    /**
     * Cast to InstaVideoActivity wherever it is used, so it must be one.
     */
    public final InstaVideoCallback callback;
    public final Context context;
    public final InstaJsInterface jsInterface = new InstaJsInterface();
    /**
     * Set by the WebViewClients on their first page finish, so their script runs only once.
     */
    public boolean loaded = false;
    /**
     * Page the WebViewClients expect; parseMediaApiItem also builds its post link from it.
     */
    public String pageUrl;

    public class InstaJsInterface {
        /**
         * Carousel under construction: the first prapare_slides after a reset fills these, and
         * slides_done emits them and sets them all back to null.
         */
        public ArrayList<MediaItem> slideItems = null;
        public String slideUrl = null;
        public String slideUsername = null;
        public String slideCaption = null;
        public String slideProfilePic = null;
        public String slideDisplayUrl = null;

        public InstaJsInterface() {
        }

        /**
         * Handles the layout with data.shortcode_media. A missing required key lands in the final
         * catch, which shows the login prompt instead.
         */
        public final void parseShortcodeMedia(String pageLink, JSONObject json) {
            InstaWebBridge bridge = InstaWebBridge.this;
            try {
                JSONObject media = json.getJSONObject("data").getJSONObject("shortcode_media");
                // Single quotes are doubled, so O'Neil becomes O''Neil; the caption gets the same
                // treatment.
                String username = media.getJSONObject("owner").getString("username").replace("'", "''");
                String caption = "";
                // The caption is optional: a missing edge leaves it empty.
                try {
                    caption = media.getJSONObject("edge_media_to_caption").getJSONArray("edges").getJSONObject(0).getJSONObject("node").getString("text").replace("'", "''");
                } catch (Exception ignored) {
                }
                String profilePicUrl = media.getJSONObject("owner").getString("profile_pic_url");
                boolean isCarousel = media.has("edge_sidecar_to_children");
                String displayUrl = media.getString("display_url");
                boolean isVideo = media.getBoolean("is_video");
                ArrayList<MediaItem> slides = null;
                String videoUrl = "";
                // Carousel takes precedence: when children exist, the top-level video_url is not
                // read even if is_video is true.
                if (isCarousel) {
                    slides = new ArrayList<>();
                    JSONArray edges = media.getJSONObject("edge_sidecar_to_children").getJSONArray("edges");
                    for (int i = 0; i < edges.length(); i++) {
                        JSONObject node = edges.getJSONObject(i).getJSONObject("node");
                        String nodeDisplayUrl = node.getString("display_url");
                        boolean nodeIsVideo = node.getBoolean("is_video");
                        // Removing "amp;" and ";amp" turns "&amp;" into "&" in the URLs. Slides
                        // that are not videos get an empty video URL.
                        slides.add(new MediaItem((nodeIsVideo ? node.getString("video_url") : "").replace("amp;", "").replace(";amp", ""), nodeDisplayUrl.replace("amp;", "").replace(";amp", ""), nodeIsVideo));
                    }
                } else if (isVideo) {
                    videoUrl = media.getString("video_url");
                }
                String link = pageLink.replace("amp;", "").replace(";amp", "").split("\\?")[0];
                if (!link.endsWith("/")) {
                    link = link.concat("/");
                }
                ((InstaVideoActivity) bridge.callback).showMediaResult(link, username, caption, profilePicUrl.replace("amp;", "").replace(";amp", ""), displayUrl.replace("amp;", "").replace(";amp", ""), isCarousel, isVideo, videoUrl.replace("amp;", ""), slides);
            } catch (Exception e) {
                ((InstaVideoActivity) bridge.callback).showLoginPrompt();
            }
        }

        /**
         * Handles the layout with an items array and reads only items[0]. The fields every result
         * needs are read first; if one is missing, it shows the login prompt and stops.
         */
        public final void parseMediaApiItem(JSONObject json) {
            InstaWebBridge bridge = InstaWebBridge.this;
            JSONObject item;
            String username;
            String profilePicUrl;
            String imageUrl;
            boolean isCarousel;
            boolean isVideo;
            try {
                item = json.getJSONArray("items").getJSONObject(0);
                username = item.getJSONObject("user").getString("username").replace("'", "''");
                profilePicUrl = item.getJSONObject("user").getString("profile_pic_url").replace("amp;", "").replace(";amp", "");
                // Without image_versions2 the image URL starts empty; a carousel replaces it
                // below.
                imageUrl = item.has("image_versions2") ? item.getJSONObject("image_versions2").getJSONArray("candidates").getJSONObject(0).getString("url") : "";
                isCarousel = item.has("carousel_media");
                isVideo = item.has("video_versions");
            } catch (Exception e) {
                ((InstaVideoActivity) bridge.callback).showLoginPrompt();
                return;
            }
            String caption;
            try {
                caption = item.getJSONObject("caption").getString("text").replace("'", "''");
            } catch (Exception e) {
                caption = "";
            }
            try {
                ArrayList<MediaItem> slides = null;
                if (isCarousel) {
                    slides = new ArrayList<>();
                    JSONArray carousel = item.getJSONArray("carousel_media");
                    // For carousels, the first slide's first image candidate becomes the main
                    // image.
                    imageUrl = carousel.getJSONObject(0).getJSONObject("image_versions2").getJSONArray("candidates").getJSONObject(0).getString("url");
                    for (int i = 0; i < carousel.length(); i++) {
                        JSONObject carouselItem = carousel.getJSONObject(i);
                        boolean hasVideo = carouselItem.has("video_versions");
                        // Slides that are not videos carry an empty video URL.
                        String videoUrl = hasVideo ? carouselItem.getJSONArray("video_versions").getJSONObject(0).getString("url") : "";
                        slides.add(new MediaItem(videoUrl.replace("amp;", "").replace(";amp", ""), carouselItem.getJSONObject("image_versions2").getJSONArray("candidates").getJSONObject(0).getString("url").replace("amp;", "").replace(";amp", ""), hasVideo));
                    }
                } else if (isVideo) {
                    String videoUrl = item.getJSONArray("video_versions").getJSONObject(0).getString("url");
                    // The link comes from pageUrl, not from the script, so a null pageUrl ends in
                    // the login prompt.
                    String link = bridge.pageUrl.replace("amp;", "").replace(";amp", "").split("\\?")[0];
                    if (!link.endsWith("/")) {
                        link = link.concat("/");
                    }
                    ((InstaVideoActivity) bridge.callback).showMediaResult(link, username, caption, profilePicUrl.replace("amp;", "").replace(";amp", ""), imageUrl.replace("amp;", "").replace(";amp", ""), isCarousel, isVideo, videoUrl.replace("amp;", ""), null);
                    return;
                }
                // Carousels and plain images share this call, with an empty video URL.
                String link = bridge.pageUrl.replace("amp;", "").replace(";amp", "").split("\\?")[0];
                if (!link.endsWith("/")) {
                    link = link.concat("/");
                }
                ((InstaVideoActivity) bridge.callback).showMediaResult(link, username, caption, profilePicUrl.replace("amp;", "").replace(";amp", ""), imageUrl.replace("amp;", "").replace(";amp", ""), isCarousel, isVideo, "".replace("amp;", ""), slides);
            } catch (Exception e) {
                ((InstaVideoActivity) bridge.callback).showLoginPrompt();
            }
        }

        /**
         * Entry point for a post page's JSON: a top-level data key selects parseShortcodeMedia,
         * and anything else selects parseMediaApiItem.
         */
        @JavascriptInterface
        public void get_html(String html, String pageLink) {
            try {
                // Only text that is not a JSON object reaches the catch below, which posts the
                // login prompt to the UI thread; the parse methods catch their own errors.
                JSONObject json = new JSONObject(html);
                if (json.has("data")) {
                    parseShortcodeMedia(pageLink, json);
                } else {
                    parseMediaApiItem(json);
                }
            } catch (Exception e) {
                ((Activity) InstaWebBridge.this.context).runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        ((InstaVideoActivity) InstaWebBridge.this.callback).showLoginPrompt();
                    }
                });
            }
        }

        @JavascriptInterface
        public void get_html_all_profile_data(String html) {
            try {
                new JSONObject(html).getJSONObject("graphql").getJSONObject("user").getJSONObject("edge_owner_to_timeline_media");
            } catch (Exception e) {
            }
        }

        /**
         * Resolves data.user.id from the page and hands it to StoryDataLoader on the UI thread,
         * together with the username and storyId the script passed in.
         */
        @JavascriptInterface
        public void get_html_story_data_by_user_id_and_story_id(String html, String username, String storyId) {
            // Bad JSON or a missing user id shows the login prompt.
            try {
                InstaVideoCallback instaVideoCallback = InstaWebBridge.this.callback;
                String userId = new JSONObject(html).getJSONObject("data").getJSONObject("user").getString("id");
                InstaVideoActivity instaVideoActivity = (InstaVideoActivity) instaVideoCallback;
                instaVideoActivity.runOnUiThread(new StoryDataLoader(instaVideoActivity, userId, username, storyId));
            } catch (Exception e) {
                ((InstaVideoActivity) InstaWebBridge.this.callback).showLoginPrompt();
            }
        }

        /**
         * Scans the reel's items for ids whose part before the first underscore starts with
         * mediaId; an id of 3123_456 gives 3123. Each match produces its own result, with the
         * story URL built from username, so a prefix that matches several items shows several.
         */
        @JavascriptInterface
        public void get_html_story_items_one(String html, String mediaId, String reelId, String username) {
            try {
                JSONObject json = new JSONObject(html);
                JSONArray items = json.getJSONObject("reels").getJSONObject(reelId).getJSONArray("items");
                for (int i = 0; i < items.length(); i++) {
                    JSONObject storyItem = items.getJSONObject(i);
                    if (storyItem.getString("id").split("_")[0].startsWith(mediaId)) {
                        String storyUrl = "https://www.instagram.com/stories/" + username + "/" + storyItem.getString("id").split("_")[0];
                        // Video items carry the first video version and image items an empty video
                        // URL; both use the first image candidate.
                        if (storyItem.has("video_versions")) {
                            String imageUrl = storyItem.getJSONObject("image_versions2").getJSONArray("candidates").getJSONObject(0).getString("url");
                            ((InstaVideoActivity) InstaWebBridge.this.callback).showMediaResult(storyUrl, "", "", "", imageUrl, false, true, storyItem.getJSONArray("video_versions").getJSONObject(0).getString("url"), null);
                        } else {
                            String imageUrl = storyItem.getJSONObject("image_versions2").getJSONArray("candidates").getJSONObject(0).getString("url");
                            ((InstaVideoActivity) InstaWebBridge.this.callback).showMediaResult(storyUrl, "", "", "", imageUrl, false, false, "", null);
                        }
                    }
                }
            } catch (Exception e) {
                ((InstaVideoActivity) InstaWebBridge.this.callback).showLoginPrompt();
            }
        }

        /**
         * isCarousel and items are not forwarded, so the result always shows as a single item
         * without slides.
         */
        @JavascriptInterface
        public void get_result(String url, String username, String caption, String profilePicUrl, String displayUrl, boolean isCarousel, boolean isVideo, String videoUrl, String items) {
            ((InstaVideoActivity) InstaWebBridge.this.callback).showMediaResult(url, username, caption, profilePicUrl, displayUrl, false, isVideo, videoUrl, null);
        }

        /**
         * Shows the login prompt, or does nothing when no callback was given.
         */
        @JavascriptInterface
        public void login() {
            InstaVideoCallback instaVideoCallback = InstaWebBridge.this.callback;
            if (instaVideoCallback != null) {
                ((InstaVideoActivity) instaVideoCallback).showLoginPrompt();
            }
        }

        /**
         * Ignores both arguments and always shows the login prompt.
         */
        @JavascriptInterface
        public void myapi(String data, boolean enabled) {
            ((InstaVideoActivity) InstaWebBridge.this.callback).showLoginPrompt();
        }

        /**
         * Adds one slide per call. The header fields come from the first call after a reset; later
         * calls contribute only videoUrl, displayUrl and isVideo.
         */
        @JavascriptInterface
        public void prapare_slides(String url, String username, String caption, String profilePicUrl, String displayUrl, boolean isCarousel, boolean isVideo, String videoUrl, String items) {
            if (this.slideItems == null) {
                this.slideItems = new ArrayList<>();
                this.slideUrl = url;
                this.slideUsername = username;
                this.slideCaption = caption;
                this.slideProfilePic = profilePicUrl;
                this.slideDisplayUrl = displayUrl;
            }
            this.slideItems.add(new MediaItem(videoUrl, displayUrl, isVideo));
        }

        /**
         * Emits the slides gathered by prapare_slides as a carousel, then clears them for the next
         * post. It must follow at least one prapare_slides call, because slideUrl is used without
         * a null check.
         */
        @JavascriptInterface
        public void slides_done() {
            InstaWebBridge bridge = InstaWebBridge.this;
            String url = this.slideUrl;
            // Same link cleaning as the parse methods; the result is shown as a carousel that is
            // not a video.
            String cleanedUrl = url.replace("amp;", "").replace(";amp", "");
            if (cleanedUrl.contains("?")) {
                cleanedUrl = cleanedUrl.split("\\?")[0];
            }
            if (!cleanedUrl.endsWith("/")) {
                cleanedUrl = cleanedUrl.concat("/");
            }
            url = cleanedUrl;
            ((InstaVideoActivity) bridge.callback).showMediaResult(url, this.slideUsername, this.slideCaption, this.slideProfilePic, this.slideDisplayUrl, true, false, "", this.slideItems);
            this.slideItems = null;
            this.slideUrl = null;
            this.slideUsername = null;
            this.slideCaption = null;
            this.slideProfilePic = null;
            this.slideDisplayUrl = null;
        }

        /**
         * Posts ProgressViewUpdater to the UI thread, then shows the login prompt from the calling
         * thread.
         */
        @JavascriptInterface
        public void try_with_rapid_api(String link) {
            InstaVideoActivity instaVideoActivity = (InstaVideoActivity) InstaWebBridge.this.callback;
            instaVideoActivity.runOnUiThread(new ProgressViewUpdater(instaVideoActivity));
            ((InstaVideoActivity) InstaWebBridge.this.callback).showLoginPrompt();
        }

        /**
         * Posts a WebViewLoader for link to the UI thread.
         */
        @JavascriptInterface
        public void try_with_rapid_api_story(String link) {
            InstaVideoActivity instaVideoActivity = (InstaVideoActivity) InstaWebBridge.this.callback;
            instaVideoActivity.runOnUiThread(new WebViewLoader(instaVideoActivity, link));
        }

        /**
         * Ignores link and shows the login prompt.
         */
        @JavascriptInterface
        public void try_with_webview(String link) {
            ((InstaVideoActivity) InstaWebBridge.this.callback).showLoginPrompt();
        }
    }

    public InstaWebBridge(Context context, InstaVideoCallback callback) {
        this.context = context;
        this.callback = callback;
    }
}
