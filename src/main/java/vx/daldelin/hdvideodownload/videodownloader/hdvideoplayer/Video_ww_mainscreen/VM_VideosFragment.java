/*
 * Builds its own lists from a MediaStore query on a background thread. scanVideos reads every
 * video row once, fills both a date-headed list and a folder map, then posts them to showVideos on
 * the main thread. showVideos copies the list into videoList for VideoListAdapter and replaces the
 * static FolderStore.albumNames and albumMap with the folders, which the albums tab reads. The
 * banner and back behavior follow AdManager.spareFlagF and the back interstitial, as in the other
 * screens.
 */
package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_ww_mainscreen;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.format.DateUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Locale;

import ads.AdManager;
import app.adapters.VideoListAdapter;
import app.listeners.FragmentHolderListener;
import app.listeners.GridSpanSizeLookup;
import app.model2.SavedState;
import app.model2.VideoData;
import app.model2.VideoItem;
import base.BaseActivity;
import folders.FolderStore;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.R;

/**
 * The device's videos by date: a date header over a 3-column grid for each day. The scan also
 * groups the videos by folder into FolderStore for the albums tab. A tap plays the video.
 */
public class VM_VideosFragment extends BaseActivity {
    public final ArrayList<Object> videoList = new ArrayList<>();
    public VideoListAdapter adapter;
    public RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vm_fragment_videos);
        if (AdManager.spareFlagF == 0) {
            AdManager.getInstance(this).showBannerAd(this, findViewById(R.id.native_container), 2);
        }
        ((TextView) findViewById(R.id.title_head)).setText(R.string.videos);
        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.tvAlbum).setOnClickListener(new VideosAlbumClickListener(this));
        recyclerView = findViewById(R.id.videoRecyclerView);
        // The query and loop run off the main thread; the UI is touched only after runOnUiThread
        // in scanVideos.
        new Thread(this::scanVideos).start();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (AdManager.spareFlagF == 1) {
            AdManager.getInstance(this).showBannerAd(this, findViewById(R.id.native_container), 2);
        }
    }

    @Override
    public void onBackPressed() {
        AdManager.getInstance(this).showInterstitialOnBack(this, this::finish, AdManager.spareFlagK);
    }

    /**
     * Newest first. In the folder lists folderName and thumbnail hold the path, fileName the
     * duration label and duration the media type (3, video), as the album screens read them.
     */
    public final void scanVideos() {
        // The loop reads columns by index, so this order must match the getString and getLong
        // positions 0 to 5.
        String[] projection = {"_id", "_data", "bucket_display_name", "date_modified", "_size", "duration"};
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yy", Locale.US);
        ArrayList<Object> list = new ArrayList<>();
        LinkedHashMap<String, ArrayList<VideoItem>> folders = new LinkedHashMap<>();
        // Newest-first order keeps the rows of one day together, which lets the loop add a header
        // only when the date changes.
        Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null, null, "date_modified DESC");
        if (cursor != null) {
            String lastDate = null;
            while (cursor.moveToNext()) {
                String id = cursor.getString(0);
                String path = cursor.getString(1);
                String bucket = cursor.getString(2);
                if (bucket == null || bucket.isEmpty()) {
                    bucket = "Unknown";
                }
                // date_modified is in seconds; multiplying by 1000 gives the milliseconds
                // SimpleDateFormat expects.
                String date = dateFormat.format(cursor.getLong(3) * 1000L);
                long size = cursor.getLong(4);
                // duration is in milliseconds. Example: 125000 ms becomes 125 s, shown as 02:05.
                String duration = DateUtils.formatElapsedTime(cursor.getLong(5) / 1000L);
                String name = new File(path).getName();
                // lastDate starts null, so the first row always gets a header.
                if (!date.equals(lastDate)) {
                    SavedState header = new SavedState();
                    header.label = date;
                    list.add(header);
                    lastDate = date;
                }
                list.add(new VideoData(id, name, path, bucket, size, date, duration, path));
                // The LinkedHashMap keeps folders in first-seen order, so the folder of the newest
                // video comes first.
                ArrayList<VideoItem> folder = folders.get(bucket);
                if (folder == null) {
                    folder = new ArrayList<>();
                    folders.put(bucket, folder);
                }
                folder.add(new VideoItem(name, path, path, id, path, duration, size, date, 3));
            }
            cursor.close();
        }
        // Still runs, with empty results, when the query returned no cursor.
        runOnUiThread(() -> showVideos(list, folders));
    }

    public final void showVideos(ArrayList<Object> list, LinkedHashMap<String, ArrayList<VideoItem>> folders) {
        videoList.clear();
        videoList.addAll(list);
        // The static stores are cleared and refilled so they hold only this scan's folders;
        // albumNames follows the map's key order.
        FolderStore.albumNames.clear();
        FolderStore.albumNames.addAll(folders.keySet());
        FolderStore.albumMap.clear();
        FolderStore.albumMap.putAll(folders);
        adapter = new VideoListAdapter(this, videoList);
        // This is a static field, so the value from the most recent call holds for every
        // VideoListAdapter.
        VideoListAdapter.selectionCallback = new FragmentHolderListener(this);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        layoutManager.setSpanSizeLookup(new GridSpanSizeLookup(this));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }
}
