/*
 * Lists the video albums held by FolderStore and opens one through an interstitial. onCreate sets
 * up the title, back button, videos tab and views. onResume copies the album names, takes
 * FolderStore's map and shows either the list or the empty state through updateViewState. It then
 * gathers every album's videos into the static allVideos and mirrors them into
 * AlbumCache.allVideos. An album tap leads through OpenAlbumCallback to VM_AlbumDisplayActivity,
 * and the videos tab leads through VideosTabClickListener.
 */
package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_videogallery.vd_ui.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ads.AdCallback;
import ads.AdManager;

import albums.AlbumFolderAdapter;

import base.BaseActivity;

import cache.AlbumCache;

import folders.FolderStore;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import app.model2.VideoItem;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.R;

public class VM_AlbumFragment extends BaseActivity {

    public AlbumFolderAdapter adapter;

    public RecyclerView recyclerView;
    public ImageView emptyImage;
    public TextView emptyText;



    public static LinkedHashMap <String, ArrayList<VideoItem>> albumMap;
    public ArrayList<String> albumNames;
    /**
     * Being static, this outlives the instance; each resume refills it and onDestroy empties it.
     */
    public static final ArrayList allVideos = new ArrayList<>();



    public void updateViewState() {

        // allVideos is static final and never null, so the empty state depends only on the names
        // being null or empty or the map being null; 8 and 0 are View.GONE and View.VISIBLE.
        if (albumNames == null || albumNames.size() <= 0 || allVideos == null || albumMap == null) {
            this.recyclerView.setVisibility(8);
            this.emptyImage.setVisibility(0);
            this.emptyText.setVisibility(0);
            return;
        }

        // The adapter gets its own copy of the map's entries, while the lists inside are still
        // shared with FolderStore.
        adapter = new AlbumFolderAdapter(albumNames, new LinkedHashMap(this.albumMap), this);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.recyclerView.setAdapter(adapter);

        // Static, so the last call here decides which screen a folder tap reaches; each tap passes
        // its position on to OpenAlbumCallback.
        AlbumFolderAdapter.listener = new AlbumFolderAdapter.FolderClickListener() {


            @Override
            public void onFolderClick(int position) {
                AdManager.getInstance(VM_AlbumFragment.this).showInterstitialOnEnter(VM_AlbumFragment.this, new OpenAlbumCallback(VM_AlbumFragment.this, position), AdManager.spareFlagK);
            }
        };

        this.recyclerView.setVisibility(View.VISIBLE);
        this.emptyImage.setVisibility(View.GONE);
        this.emptyText.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();

        if(AdManager.spareFlagF == 1)
            AdManager.getInstance(this).showBannerAd(this, findViewById(R.id.native_container), 2);

        albumMap = new LinkedHashMap();

        albumNames = new ArrayList();
        // Copied, so the names list here is separate from FolderStore.albumNames.
        albumNames.addAll(FolderStore.albumNames);
        albumMap = FolderStore.albumMap;
        updateViewState();

        // Gathered afresh on every resume, so a return to this screen lists each video once.
        allVideos.clear();
        for (int i = 0; i < albumNames.size(); i++) {
            ArrayList<VideoItem> videos = albumMap.get(albumNames.get(i));
            if (!(videos == null || videos.size() == 0)) {
                allVideos.addAll(videos);
            }
        }
        // AlbumCache.allVideos gets the same videos, and AlbumAdapter's click handler reads it
        // from there.
        AlbumCache.allVideos.clear();
        AlbumCache.allVideos.addAll(allVideos);
        // Both calls build a new adapter from the same names and map; the result does not depend
        // on what allVideos holds.
        updateViewState();
    }

    @Override
    public void onBackPressed() {


        AdManager.getInstance(this).showInterstitialOnBack(this, new AdCallback() {
            @Override
            public void onAdClosed() {
                finish();
            }
        }, AdManager.spareFlagK);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vm_fragment_album);

        if(AdManager.spareFlagF == 0)
            AdManager.getInstance(this).showBannerAd(this, findViewById(R.id.native_container), 2);



        TextView titleView = findViewById(R.id.title_head);
        titleView.setText("Albums");

        ImageView ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        TextView tvVideos = findViewById(R.id.tvVideoa);
        tvVideos.setOnClickListener(new VideosTabClickListener(this));


        this.recyclerView = findViewById(R.id.albumRecyclerView);
        this.emptyImage = findViewById(R.id.empty_folder_img);
        this.emptyText = findViewById(R.id.txtNoDataFound);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // AlbumCache.allVideos is not cleared here and keeps the videos from the last resume.
        allVideos.clear();
    }
}
