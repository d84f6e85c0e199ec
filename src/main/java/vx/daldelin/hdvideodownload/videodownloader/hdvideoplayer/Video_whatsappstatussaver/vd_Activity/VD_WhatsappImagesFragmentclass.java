/*
 * Lists .jpg status images in a three-column grid. onCreate starts one of two AsyncTasks according
 * to the static whatsappType, "WA" or "WB". Each task reads a saved tree URI from PrefsHelper and
 * lists it through the document provider in loadTreeImages; if no URI is saved, it scans the first
 * existing of two fixed folders with loadFolderImages. Both loaders refill the shared imageList,
 * and onPostExecute then shows the grid or the empty layout. The videos button moves to the video
 * screen after an interstitial ad.
 */
package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_whatsappstatussaver.vd_Activity;

import media.MediaFileItem;
import data.PrefsHelper;
import data.StoragePaths;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.documentfile.provider.DocumentFile;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ads.AdCallback;
import ads.AdManager;

import app.media.adapters.WhatsappImagesAdapter;

import base.BaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.R;

public class VD_WhatsappImagesFragmentclass extends BaseActivity {
    /**
     * Must be set before onCreate: a null value throws on equals, and any value other than "WA" or
     * "WB" starts no task, leaving the grid blank without the empty view.
     */
    public static String whatsappType;
    public RecyclerView recyclerView;
    /**
     * Filled by the background loaders and handed by reference to each new adapter, so every load
     * clears the same list the adapter displays.
     */
    public final ArrayList<MediaFileItem> imageList = new ArrayList<>();
    public WhatsappImagesAdapter imageAdapter;
    public String treeUri;
    public LinearLayout emptyLayout;
    public LinearLayout videosButton;
    public ImageView backButton;

    /**
     * Lists rootFolder, sorts the files by path and keeps only names ending exactly in ".jpg",
     * since endsWith is case-sensitive. For example, a.jpg, b.mp4 and C.JPG give one item. If
     * listFiles returns null or an empty array, the list is left cleared.
     */
    public static void loadFolderImages(VD_WhatsappImagesFragmentclass activity, File rootFolder) {
        File[] images = rootFolder.listFiles();
        activity.imageList.clear();
        if (images != null) {
            if (images.length > 0) {
                Arrays.sort(images);
                for (File file : images) {
                    MediaFileItem item = new MediaFileItem(String.valueOf(Uri.fromFile(file)), file.getName(), file.getAbsolutePath());
                    if (file.getName().endsWith(".jpg")) {
                        activity.imageList.add(item);
                    }
                }

                // When a task runs this method, onPostExecute later replaces this adapter with
                // another one built over the same list.
                if (activity.imageList.size() > 0) {
                    // The loader task calls this off the UI thread; the grid is touched on it.
                    activity.runOnUiThread(() -> {
                        activity.imageAdapter = new WhatsappImagesAdapter(activity.imageList);
                        activity.recyclerView.setAdapter(activity.imageAdapter);
                        activity.imageAdapter.notifyDataSetChanged();
                    });
                }

            }
        }
    }

    /**
     * Runs on the task's background thread and only fills imageList, leaving the views to
     * onPostExecute. Items keep the provider's listing order, and their third field holds the URI
     * path rather than a filesystem path.
     */
    public final void loadTreeImages() {
        Uri tree = Uri.parse(treeUri);
        // Converts the tree URI into the document URI of the tree's root, so that listFiles
        // enumerates the root's children.
        Uri uri = DocumentsContract.buildDocumentUriUsingTree(tree, DocumentsContract.getTreeDocumentId(tree));
        DocumentFile root = DocumentFile.fromTreeUri(this, uri);
        DocumentFile[] statusFiles = root.listFiles();
        imageList.clear();
        // An empty folder leaves imageList cleared, so onPostExecute shows the empty layout.
        if (statusFiles.length <= 0) {
            return;
        }

        for (DocumentFile item : statusFiles) {
            MediaFileItem mediaFileItem = new MediaFileItem(item.getUri().toString(), item.getName(), item.getUri().getPath());
            if (item.getName().endsWith(".jpg")) {
                imageList.add(mediaFileItem);
            }
        }
    }


    @SuppressLint("MissingInflatedId")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vd_fragment_whatsapp_images_resource);
        AdManager.getInstance(this).showBannerAd(this, findViewById(R.id.native_container), 2);
        emptyLayout = findViewById(R.id.no_images);
        videosButton = findViewById(R.id.videos_click);
        backButton = findViewById(R.id.iv_back);
        TextView titleHead = findViewById(R.id.title_head);
        titleHead.setText("Images");

        backButton.setOnClickListener((view -> {
            onBackPressed();
        }));
        recyclerView = findViewById(R.id.rv_whatsapp_images);
        recyclerView.setHasFixedSize(true);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(layoutManager);

        if (whatsappType.equals("WA")) {
            new WhatsappImagesTask().execute();
        } else if (whatsappType.equals("WB")) {
            new WhatsappBusinessImagesTask().execute();
        }
        videosButton.setOnClickListener(new VideosClickListener(this));
    }

    @Override
    public final void onBackPressed() {
        AdManager.getInstance(this).showInterstitialOnBack(this, new AdCallback() {
            @Override
            public void onAdClosed() {
                finish();
            }
        }, AdManager.spareFlagK);
    }

    /**
     * Shows an entry interstitial, and when the ad closes, the nested callback opens the video
     * screen and finishes this one.
     */
    final static class VideosClickListener implements View.OnClickListener {
        private VD_WhatsappImagesFragmentclass activity;

        public VideosClickListener(VD_WhatsappImagesFragmentclass activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            AdManager.getInstance(activity).showInterstitialOnEnter(activity, new NavigateToVideosCallback(this), AdManager.spareFlagK);
        }

        static final class NavigateToVideosCallback implements AdCallback {
            private final VideosClickListener videosListener;

            public NavigateToVideosCallback(VideosClickListener videosListener) {
                this.videosListener = videosListener;
            }

            @Override
            public void onAdClosed() {
                videosListener.activity.startActivity(new Intent(videosListener.activity, VD_WhatsappVideoFragmentclass.class));
                videosListener.activity.finish();
                // Passing 0 and 0 suppresses the transition animation, so the switch to the video
                // list appears instant.
                videosListener.activity.overridePendingTransition(0, 0);
            }
        }

    }


    /**
     * Loads images for type "WB" from the tree URI saved under "user_details_business". With none
     * saved, it scans whatsappPath first and falls back to whatsappBusinessPath only when that
     * folder is absent.
     */
    public final class WhatsappBusinessImagesTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            PrefsHelper prefs = PrefsHelper.from(VD_WhatsappImagesFragmentclass.this);
            if (prefs.getString("user_details_business") != null) {
                prefs = PrefsHelper.from(VD_WhatsappImagesFragmentclass.this);
                treeUri = prefs.getString("user_details_business");
                if (treeUri != "") {
                    loadTreeImages();
                }
            } else {
                File whatsappDirectory = new File(StoragePaths.whatsappPath);
                File businessDirectory = new File(StoragePaths.whatsappBusinessPath);
                // Only the first existing folder is scanned, so images in the second folder are
                // not listed whenever the first one exists.
                if (whatsappDirectory.exists()) {
                    loadFolderImages(VD_WhatsappImagesFragmentclass.this, whatsappDirectory);
                } else if (businessDirectory.exists()) {
                    loadFolderImages(VD_WhatsappImagesFragmentclass.this, businessDirectory);
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            if (imageList.size() > 0) {
                imageAdapter = new WhatsappImagesAdapter(imageList);
                recyclerView.setAdapter(imageAdapter);
                imageAdapter.notifyDataSetChanged();
            } else {
                emptyLayout.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Same flow as the "WB" task, except that the tree URI is read from the "user_details"
     * preference key.
     */
    public final class WhatsappImagesTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            PrefsHelper prefs = PrefsHelper.from(VD_WhatsappImagesFragmentclass.this);
            if (prefs.getString("user_details") != null) {
                prefs = PrefsHelper.from(VD_WhatsappImagesFragmentclass.this);
                treeUri = prefs.getString("user_details");
                if (treeUri != "") {
                    loadTreeImages();
                }
            } else {
                File whatsappDirectory = new File(StoragePaths.whatsappPath);
                File businessDirectory = new File(StoragePaths.whatsappBusinessPath);

                if (whatsappDirectory.exists()) {
                    loadFolderImages(VD_WhatsappImagesFragmentclass.this, whatsappDirectory);
                } else if (businessDirectory.exists()) {
                    loadFolderImages(VD_WhatsappImagesFragmentclass.this, businessDirectory);
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            if (imageList.size() > 0) {
                imageAdapter = new WhatsappImagesAdapter(imageList);
                recyclerView.setAdapter(imageAdapter);
                imageAdapter.notifyDataSetChanged();
            } else {
                emptyLayout.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        }
    }


}
