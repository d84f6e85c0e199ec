/*
 * Shows the saved WhatsApp status videos of one app variant in a three-column grid, with ads
 * placed around navigation. onCreate reads the static whatsappType from the images screen and
 * starts one of two background tasks. Each task picks a source: a document tree URI kept in
 * preferences, or else the first existing of two fixed storage paths. It then fills the shared
 * videoItems list through loadSafVideos or loadFileVideos. The task's onPostExecute binds that
 * list to a new adapter or shows the empty layout, and tapping the images tab swaps to the images
 * activity once an interstitial closes.
 */
package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_whatsappstatussaver.vd_Activity;

import media.MediaFileItem;
import data.PrefsHelper;
import data.StoragePaths;

import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.media.adapters.WhatsappVideosAdapter;

import ads.AdCallback;
import ads.AdManager;

import androidx.documentfile.provider.DocumentFile;

import base.BaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.R;

public class VD_WhatsappVideoFragmentclass extends BaseActivity {
    /**
     * Filled on the worker thread by the load methods and read on the main thread in
     * onPostExecute; the adapter is handed this same list object.
     */
    public final ArrayList<MediaFileItem> videoItems = new ArrayList<>();
    public LinearLayout noVideosLayout;
    public LinearLayout imagesClickLayout;
    public ImageView backButton;
    public TextView titleView;
    public RecyclerView recyclerView;
    /**
     * Tree URI string read from preferences by the tasks; loadSafVideos parses it, so it must be
     * set before that call.
     */
    public String folderUri;
    public WhatsappVideosAdapter adapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vd_fragment_whatsapp_video_resource);
        AdManager.getInstance(this).showBannerAd(this, findViewById(R.id.native_container),2);
        noVideosLayout = findViewById(R.id.no_videos);
        backButton = findViewById(R.id.iv_back);
        titleView = findViewById(R.id.title_head);
        imagesClickLayout = findViewById(R.id.images_click);
        titleView.setText("Videos");
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        recyclerView = findViewById(R.id.rv_whatsapp_video);
        recyclerView.setHasFixedSize(true);
        // Three thumbnails per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // Only "WA" or "WB" starts a load; any other value runs neither task, so the grid stays
        // empty and the no-videos layout is never made visible.
        if (VD_WhatsappImagesFragmentclass.whatsappType.equals("WA")){
            new UserVideoLoadTask().execute();
        } else if (VD_WhatsappImagesFragmentclass.whatsappType.equals("WB")){
            new BusinessVideoLoadTask().execute();
        }

        imagesClickLayout.setOnClickListener(new ImagesSwitchClickListener(this));
    }

    // Lists the .mp4 files of the folder granted as a document tree URI.
    public static void loadSafVideos(VD_WhatsappVideoFragmentclass activity) {
        Uri rootUri = Uri.parse(activity.folderUri);
        DocumentFile root = DocumentFile.fromTreeUri(activity,
                DocumentsContract.buildDocumentUriUsingTree(rootUri, DocumentsContract.getTreeDocumentId(rootUri)));
        DocumentFile[] files = root.listFiles();
        // Cleared before refilling so a second load does not duplicate entries; this listing is
        // not sorted, so its order follows the document provider.
        activity.videoItems.clear();
        if (files.length > 0) {
            for (DocumentFile file : files) {
                String name;
                // Every entry is wrapped in MediaFileItem. The item is built before the name check, and only
                // .mp4 names are kept.
                MediaFileItem videoItem = new MediaFileItem(file.getUri().toString(),
                        name = file.getName(),
                        file.getUri().getPath());
                // The suffix test is case-sensitive: "clip.mp4" is kept, "CLIP.MP4" is skipped.
                if (name.endsWith(".mp4")) {
                    activity.videoItems.add(videoItem);
                }
            }
        }
    }

    public static void loadFileVideos(VD_WhatsappVideoFragmentclass activity, File folder) {
        // listFiles returns null when the path is not a readable folder; the null test below then
        // leaves the list empty.
        File[] files = folder.listFiles();
        activity.videoItems.clear();
        if (files != null && files.length > 0) {
            // File sorts by pathname, so a.jpg, b.mp4, a.mp4 becomes a.jpg, a.mp4, b.mp4, and the
            // kept list is a.mp4, b.mp4.
            Arrays.sort(files);
            for (File file : files) {
                String name;
                MediaFileItem videoItem = new MediaFileItem(String.valueOf(Uri.fromFile(file)), name = file.getName(), file.getAbsolutePath());
                if (name.endsWith(".mp4")) {
                    activity.videoItems.add(videoItem);
                }
            }
        }
    }

    @Override
    public final void onBackPressed() {
        // Both the back key and the toolbar arrow end here; the activity finishes only from the ad
        // callback.
        AdManager.getInstance(this).showInterstitialOnBack(this
                , () -> VD_WhatsappVideoFragmentclass.this.finish(), AdManager.spareFlagK);
    }

    public final class UserVideoLoadTask extends AsyncTask<Void, Void, Void> {
        @Override
        public final void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public final Void doInBackground(Void... params) {
            VD_WhatsappVideoFragmentclass activity = VD_WhatsappVideoFragmentclass.this;

            PrefsHelper.getInstance(activity);
            // Any stored value, even an empty one, selects the document tree branch, so the fixed
            // paths are tried only when no folder was ever saved; an empty value loads nothing.
            if (PrefsHelper.getString("user_details") != null) {
                PrefsHelper.getInstance(activity);
                folderUri = PrefsHelper.getString("user_details");
                if (!"".equals(folderUri)) {
                    VD_WhatsappVideoFragmentclass.loadSafVideos(activity);
                }
            } else {
                File primaryFile = new File(StoragePaths.primaryPath);
                File secondaryFile = new File(StoragePaths.secondaryPath);

                // The primary path wins; the secondary one is read only when the primary does not
                // exist.
                if (primaryFile.exists()) {
                    VD_WhatsappVideoFragmentclass.loadFileVideos(activity, primaryFile);
                } else if (secondaryFile.exists()) {
                    VD_WhatsappVideoFragmentclass.loadFileVideos(activity, secondaryFile);
                }
            }
            return null;
        }

        @Override
        public final void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Runs on the main thread after the load; an adapter is created only for a non-empty
            // list, otherwise the grid is hidden and the no-videos layout shown.
            if (videoItems.size() > 0) {
                adapter = new WhatsappVideosAdapter(VD_WhatsappVideoFragmentclass.this, videoItems);
                recyclerView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            } else {
                noVideosLayout.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        }
    }
    /**
     * Same flow as UserVideoLoadTask, but the folder URI comes from the business preference key;
     * the fallback paths are the same two.
     */
    public final class BusinessVideoLoadTask extends AsyncTask<Void, Void, Void> {
        @Override
        public final void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public final Void doInBackground(Void... params) {
            VD_WhatsappVideoFragmentclass activity = VD_WhatsappVideoFragmentclass.this;

            PrefsHelper.getInstance(activity);
            if (PrefsHelper.getString("user_details_business") != null) {
                PrefsHelper.getInstance(activity);
                folderUri = PrefsHelper.getString("user_details_business");
                if (!"".equals(folderUri)) {
                    VD_WhatsappVideoFragmentclass.loadSafVideos(activity);
                }
            } else {
                File primaryFile = new File(StoragePaths.primaryPath);
                File secondaryFile = new File(StoragePaths.secondaryPath);

                if (primaryFile.exists()) {
                    VD_WhatsappVideoFragmentclass.loadFileVideos(activity, primaryFile);
                } else if (secondaryFile.exists()) {
                    VD_WhatsappVideoFragmentclass.loadFileVideos(activity, secondaryFile);
                }

            }
            return null;
        }

        @Override
        public final void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (videoItems.size() > 0) {
                adapter = new WhatsappVideosAdapter(VD_WhatsappVideoFragmentclass.this, videoItems);
                recyclerView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            } else {
                noVideosLayout.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        }
    }

    public final class ImagesSwitchClickListener implements View.OnClickListener {
        public final VD_WhatsappVideoFragmentclass activity;

        public ImagesSwitchClickListener(VD_WhatsappVideoFragmentclass activity) {
            this.activity = activity;
        }

        @Override
        public final void onClick(View view) {
            // Navigation waits for the interstitial; the callback below does the switch.
            AdManager.getInstance(activity).showInterstitialOnEnter(activity, new ImagesSwitchAdCallback(this), AdManager.spareFlagK);
        }

        public final class ImagesSwitchAdCallback implements AdCallback {
            public final ImagesSwitchClickListener switchClickListener;

            public ImagesSwitchAdCallback(ImagesSwitchClickListener switchClickListener) {
                this.switchClickListener = switchClickListener;
            }

            @Override
            public final void onAdClosed() {
                Intent imagesIntent = new Intent(activity, VD_WhatsappImagesFragmentclass.class);
                switchClickListener.activity.startActivity(imagesIntent);
                // This screen is finished so the images and videos screens replace each other
                // instead of stacking, and the zero transition makes the swap look like a tab
                // change.
                switchClickListener.activity.finish();
                switchClickListener.activity.overridePendingTransition(0, 0);
            }
        }
    }
}
