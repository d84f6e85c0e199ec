/*
 * Shows saved media grouped into albums in a list, or an empty-folder image and text when there is
 * nothing to show. onCreate binds the views and the back and photos-tab clicks. Each onResume
 * copies the date keys and buckets from MediaLoader, rebuilds the flat allItems list and
 * AlbumCache.items from them in key order, and rebuilds the adapter. Back presses, from the system
 * or the back icon, show an interstitial ad and finish once it closes. The static albums map and
 * allItems list are shared by all instances, and allItems is emptied on destroy.
 */
package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_photogallery.vd_ui.fragments;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.AlbumAdapter;
import ads.AdCallback;
import ads.AdManager;
import base.BaseActivity;
import cache.AlbumCache;
import app.media.MediaLoader;
import app.model.SavedMedia;
import prefs.PreferenceHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.R;

public class VD_AlbumFragment extends BaseActivity {
    public ArrayList<String> dateKeys;
    public static LinkedHashMap<String, ArrayList<SavedMedia>> albums;
    public AlbumAdapter adapter;

    public TextView emptyText;
    public ImageView emptyImage;
    public RecyclerView recyclerView;

    public static final ArrayList<SavedMedia> allItems = new ArrayList();

    @Override public final void onDestroy() {
        super.onDestroy();
        allItems.clear();
    }

    public final void onResume() {
        super.onResume();

        // The banner loads here only when spareFlagF is 1, while onCreate loads it only when the
        // flag is 0, so the flag picks which lifecycle step shows it.
        if (AdManager.spareFlagF == 1) {
            AdManager.getInstance(this).showBannerAd(this , (ViewGroup) findViewById(R.id.native_container), 2);
        }

        LinkedHashMap initialAlbums = new LinkedHashMap<>();
        dateKeys = new ArrayList();
        albums = initialAlbums;
        dateKeys.addAll(MediaLoader.dateKeys);
        // albums now refers to MediaLoader's own map, not a copy of it.
        albums = MediaLoader.videosByBucket;
        refreshAlbums();
        // Gathered afresh on every resume, so a return to this screen lists each item once.
        allItems.clear();
        for (int i = 0; i < dateKeys.size(); i++) {
            // Keys missing from the map, or mapped to an empty bucket, add nothing.
            ArrayList bucketItems = albums.get(dateKeys.get(i));
            if ((bucketItems != null) && (bucketItems.size() != 0)) {
                allItems.addAll(bucketItems);
            }
        }
        AlbumCache.items.clear();
        AlbumCache.items.addAll(allItems);
        refreshAlbums();
        PreferenceHelper.apply(this);
    }

    public final void refreshAlbums() {
        // The list is shown only when at least one date key exists; zero keys leaves the list GONE
        // (8) and the empty image and text VISIBLE (0).
        if ((dateKeys != null) && (dateKeys.size() > 0) && (allItems != null) && (albums != null)) {
            // The adapter gets a new map holding the same bucket lists, so later reassignment of
            // albums does not change the map it was built with.
            adapter = new AlbumAdapter(this.dateKeys, new LinkedHashMap(albums), this);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(adapter);
            recyclerView.setVisibility(0);
            emptyImage.setVisibility(8);
            emptyText.setVisibility(8);
            return;
        }
        recyclerView.setVisibility(8);
        emptyImage.setVisibility(0);
        emptyText.setVisibility(0);
    }

    @Override public final void onBackPressed() {
        AdManager.getInstance(this).showInterstitialOnBack(this, new AdCallback() {
                public void onAdClosed() {
                    finish();
                }
            }, AdManager.spareFlagK);
    }

    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.vd_fragment_album);

        if (AdManager.spareFlagF == 0) {
            AdManager.getInstance(this).showBannerAd(this , (ViewGroup) findViewById(R.id.native_container), 2);
        }

        ((TextView) findViewById(R.id.title_head)).setText("Albums");
        ((ImageView) findViewById(R.id.iv_back)).setOnClickListener(new View.OnClickListener() {
                public void onClick(View view)  {
                    onBackPressed();
                    return;
                }
            });

        View photosTab = findViewById(R.id.tvPhoto);
        photosTab.setOnClickListener(new OpenPhotosListener(this));
        // These views are used by refreshAlbums; onResume always follows onCreate, so they are
        // bound before the first refresh.
        recyclerView = (RecyclerView) findViewById(R.id.albumRecyclerView);
        emptyImage = (ImageView) findViewById(R.id.empty_folder_img);
        emptyText = (TextView) findViewById(R.id.txtNoDataFound);
    }
}
