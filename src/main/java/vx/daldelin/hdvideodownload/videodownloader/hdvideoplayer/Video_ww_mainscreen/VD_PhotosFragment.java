/*
 * Gets its photos from the app-wide MediaLoader: onCreate starts or joins its scan, PhotosListener
 * hears the end, and showPhotos rebuilds items from the static MediaLoader.imagesByDate. items is
 * a flat mixed list of date strings and ImageItem objects. The span lookup and the adapter each
 * test that same list with instanceof, so they always agree on which row is a header. A tap on a
 * photo goes through AdManager's entry interstitial, with a SaveImageTask as the callback.
 */
package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_ww_mainscreen;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Map;

import ads.AdManager;
import app.callback.LoadListener;
import app.listeners.SaveImageTask;
import app.media.MediaLoader;
import app.model.ImageItem;
import base.BaseActivity;
import prefs.PreferenceHelper;
import util.ViewInflater;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.R;

/**
 * The device's photos by date: a date header over a 3-column grid for each day, filled by
 * MediaLoader's scan. A tap opens the photo in the image viewer; the albums tab opens the albums.
 */
public class VD_PhotosFragment extends BaseActivity {
    public PreferenceHelper preferenceHelper;
    public RecyclerView recyclerView;
    /**
     * Filled only by showPhotos. Each String is a day key, and the ImageItem entries after it, up
     * to the next String, are that day's photos.
     */
    public final ArrayList<Object> items = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vd_fragment_photos);
        if (AdManager.spareFlagF == 0) {
            AdManager.getInstance(this).showBannerAd(this, findViewById(R.id.native_container), 2);
        }
        ((TextView) findViewById(R.id.title_head)).setText(R.string.photos);
        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.tvAlbum).setOnClickListener(new PhotosAlbumClickListener(this));
        recyclerView = findViewById(R.id.photoRecyclerView);
        preferenceHelper = PreferenceHelper.getInstance(this);
        // One loader for the app, so a second screen joins a running scan instead of starting one.
        if (MediaLoader.instance == null) {
            // The application context is used because the loader sits in a static field and
            // outlives this screen.
            MediaLoader.instance = new MediaLoader(getApplicationContext());
        }
        MediaLoader.instance.load(new PhotosListener());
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

    public final void showPhotos() {
        // Cleared first so a second completion does not append the same days twice.
        items.clear();
        // Each key goes in just before its photos. Example: day A with p1 and p2 and day B with p3
        // give A, p1, p2, B, p3, and span sizes 3, 1, 1, 3, 1.
        for (Map.Entry<String, ArrayList<ImageItem>> day : MediaLoader.imagesByDate.entrySet()) {
            items.add(day.getKey());
            items.addAll(day.getValue());
        }
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // A header spans all three columns so it fills a row of its own; a photo takes one
                // cell.
                return items.get(position) instanceof ImageItem ? 1 : 3;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(new PhotosAdapter());
    }

    /** Hears the end of the scan on the scan thread and shows the result on the main thread. */
    public final class PhotosListener implements LoadListener {
        @Override
        public void onLoadComplete() {
            // The RecyclerView may only be changed on the main thread, hence the hop.
            runOnUiThread(VD_PhotosFragment.this::showPhotos);
        }

        @Override
        public void onLoadRequested() {
            // A scan is running: it reports to this listener when it ends.
        }
    }

    /** Date headers (String, type 1) and photos (ImageItem, type 2). */
    public final class PhotosAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Must match the instanceof test in showPhotos' span lookup, or a header would be
            // drawn in a one-column cell.
            return items.get(position) instanceof ImageItem ? 2 : 1;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            int layout = viewType == 1 ? R.layout.vm_month_view : R.layout.vm_video_thumb_show_view;
            // An empty anonymous subclass, since RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(ViewInflater.inflate(parent, layout, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (getItemViewType(position) == 1) {
                ((TextView) holder.itemView.findViewById(R.id.tv_month)).setText((String) items.get(position));
                return;
            }
            ImageItem item = (ImageItem) items.get(position);
            // The shared thumbnail layout has a duration strip, which photos hide.
            holder.itemView.findViewById(R.id.main_duration_layout).setVisibility(View.GONE);
            Glide.with(VD_PhotosFragment.this).load(item.path).centerCrop().placeholder(R.drawable.vm_ic_image_placeholder)
                    .into((ImageView) holder.itemView.findViewById(R.id.singleImg));
            // position is the index in items with headers counted, not the photo's place among
            // photos.
            holder.itemView.setOnClickListener(v -> AdManager.getInstance(VD_PhotosFragment.this).showInterstitialOnEnter(
                    VD_PhotosFragment.this, new SaveImageTask(VD_PhotosFragment.this, position, item), AdManager.spareFlagK));
        }
    }
}
