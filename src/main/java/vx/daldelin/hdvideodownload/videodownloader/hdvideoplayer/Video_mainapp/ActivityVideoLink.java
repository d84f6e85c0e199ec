/*
 * Shows one page's video links in a list and hands the chosen one to the system DownloadManager.
 * onCreate first checks the shared VD_MainActivityVideos.videoLinksByUrl map by page address. On a
 * miss it shows a spinner and calls AppUtils.fetchVideoLinks, caching a non-empty result so a
 * later visit skips the lookup. Both paths end in showLinks, which refills videoList and notifies
 * videoAdapter. The download button reads selectedPosition, builds a file name, copies the link's
 * stored headers onto the request, enqueues it and closes the screen.
 */
package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_mainapp;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

import keyboard.AppUtils;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.R;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_SplashExit.VD_MainActivityVideos;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_mainapp.vd_model.VD_store_model_video_link;

/**
 * The video links of one page (extra d_url) with their quality and size. The user picks one and
 * downloads it into Download/AllHDVideos under the page title (extra d_title). Links found before
 * come from VD_MainActivityVideos.videoLinksByUrl; otherwise the page is looked up here.
 */
public class ActivityVideoLink extends AppCompatActivity {
    public final List<VD_store_model_video_link.listVideos> videoList = new ArrayList<>();
    public VideoLinkAdapter videoAdapter;
    /**
     * Index into videoList of the chosen link; -1 means nothing is chosen, which downloadSelected
     * rejects with a toast.
     */
    public int selectedPosition = -1;
    public String selectedFileName;
    public boolean titleShown;
    public boolean destroyed;
    public TextView titleView;
    public TextView descriptionView;
    public ImageView previewImage;
    public View loadingView;
    public String pageUrl;
    public String pageTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vd_activity_video_link);
        pageUrl = getIntent().getStringExtra("d_url");
        pageTitle = getIntent().getStringExtra("d_title");
        // A missing title becomes empty so downloadSelected can call replaceAll on it and
        // fetchVideoLinks gets a non-null title.
        if (pageTitle == null) pageTitle = "";
        titleView = findViewById(R.id.txtDuration);
        descriptionView = findViewById(R.id.txtFileName);
        previewImage = findViewById(R.id.imgPreview);
        loadingView = findViewById(R.id.progressLinks);
        videoAdapter = new VideoLinkAdapter(this, (ArrayList) videoList);
        videoAdapter.listener = new LinkClickHandler();
        RecyclerView list = findViewById(R.id.rvLinks);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(videoAdapter);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.btnDownload).setOnClickListener(v -> downloadSelected());

        // Links cached from an earlier lookup of this exact address are shown at once, with no
        // fetch and no spinner.
        CopyOnWriteArrayList<VD_store_model_video_link.listVideos> known = VD_MainActivityVideos.videoLinksByUrl.get(pageUrl);
        if (known != null) {
            showLinks(known);
        } else {
            loadingView.setVisibility(View.VISIBLE);
            String type = getIntent().getStringExtra("type_");
            // A missing type extra is passed on as an empty string. Status 0 means the lookup
            // failed; a success with no links gets its own message; only a non-empty list is
            // cached and shown.
            AppUtils.fetchVideoLinks(this, pageUrl, pageTitle, type == null ? "" : type, (status, model, links, cookies) -> {
                // Hidden before the status checks, so the spinner goes away on every outcome.
                loadingView.setVisibility(View.GONE);
                if (status == 0) {
                    AppUtils.showToast(getString(R.string.failed_to_download_please_use_try_again), this);
                } else if (links.isEmpty()) {
                    AppUtils.showToast(getString(R.string.no_download_link_found_please_use_different_URL), this);
                } else {
                    // The cache gets its own copy of links, so later changes to links don't reach
                    // it.
                    VD_MainActivityVideos.videoLinksByUrl.put(pageUrl, new CopyOnWriteArrayList<>(links));
                    showLinks(links);
                }
            });
        }
    }

    /**
     * Clearing before adding keeps a second call from duplicating rows, and the notify makes the
     * list redraw.
     */
    public void showLinks(List<VD_store_model_video_link.listVideos> links) {
        videoList.clear();
        videoList.addAll(links);
        videoAdapter.notifyDataSetChanged();
    }

    /** Enqueues the chosen link with the headers it needs. */
    public void downloadSelected() {
        // Rejects both "nothing chosen" (-1) and an index left over after the list was refilled
        // shorter.
        if (selectedPosition < 0 || selectedPosition >= videoList.size()) {
            AppUtils.showToast(getString(R.string.select_a_quality), this);
            return;
        }
        VD_store_model_video_link.listVideos video = videoList.get(selectedPosition);
        String name = URLUtil.guessFileName(video.getN_link_url(), null, null);
        // The extension runs from the last dot of the guessed name, e.g. clip.mp4 gives .mp4; only
        // a dotless name falls back to .mp4.
        String extension = name.contains(".") ? name.substring(name.lastIndexOf('.')) : ".mp4";
        // Keeps only letters, digits, spaces, underscores and hyphens, so "My Clip: Part 2!"
        // becomes "My Clip Part 2".
        String base = pageTitle.replaceAll("[^A-Za-z0-9 _-]", "").trim();
        // Result is e.g. "My Clip Part 2_<millis>.mp4"; the current time keeps repeated downloads
        // of one page apart, and an empty cleaned title falls back to the guessed name without its
        // extension.
        String fileName = (base.isEmpty() ? name.replace(extension, "") : base) + "_" + System.currentTimeMillis() + extension;
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(video.getN_link_url()));
        try {
            // nHeaders holds a JSON object of header name to value pairs, each added to the
            // request; if it doesn't parse, the exception is swallowed and the request is still
            // sent.
            JSONObject headers = new JSONObject(video.getnHeaders());
            for (Iterator<String> keys = headers.keys(); keys.hasNext(); ) {
                String key = keys.next();
                request.addRequestHeader(key, headers.getString(key));
            }
        } catch (Exception ignored) {
        }
        request.setTitle(fileName);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "AllHDVideos/" + fileName);
        ((DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
        AppUtils.showToast(getString(R.string.download_started), this);
        // The screen closes as soon as the request is queued; the download itself runs in the
        // system service.
        finish();
    }

    @Override
    public void onDestroy() {
        destroyed = true;
        super.onDestroy();
    }

    /** Row taps select the link (VideoLinkClickListener). */
    public final class LinkClickHandler implements VideoLinkAdapter.VideoLinkListener {
        public final ActivityVideoLink activity = ActivityVideoLink.this;
    }
}
