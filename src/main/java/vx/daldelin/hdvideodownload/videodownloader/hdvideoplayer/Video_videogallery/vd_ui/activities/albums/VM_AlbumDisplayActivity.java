/*
 * Shows one album's videos in a three-column grid, grouped under date headers. onCreate takes the
 * album map and name list from AlbumCache and the album index from the intent, finds the views and
 * registers a receiver. onResume then rebuilds displayItems, a fresh AlbumAdapter over it, and the
 * static AlbumAdapter.callback. The receiver removes a video by title from the list the adapter
 * shares and refreshes the grid, and onDestroy unregisters it.
 */
package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_videogallery.vd_ui.activities.albums;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.l4digital.fastscroll.FastScrollRecyclerView;

import ads.AdCallback;
import ads.AdManager;

import albums.AlbumSpanSizeLookup;

import base.BaseActivity;

import cache.AlbumCache;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import app.model2.VideoItem;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.R;

public class VM_AlbumDisplayActivity extends BaseActivity {



    public LinkedHashMap<String, ArrayList<VideoItem>> albumVideos = new LinkedHashMap<>();
    public ArrayList<String> albumNames = new ArrayList<>();
    public int albumPosition;
    public TextView titleView;

    public String removedTitle;


    public AlbumAdapter albumAdapter;
    /**
     * Holds date headers and VideoItems in display order; it is final so the adapter and the
     * receiver keep pointing at the same list across resumes.
     */
    public final ArrayList<Object> displayItems = new ArrayList<>();

    public FastScrollRecyclerView recyclerView;
    @Override
    public void onResume() {
        super.onResume();

        // The banner is requested here when spareFlagF is 1, and in onCreate when it is 0.
        if(AdManager.spareFlagF == 1)
            AdManager.getInstance(this).showBannerAd(this, findViewById(R.id.native_container), 2);

        displayItems.clear();
        // The name at albumPosition must have a list in albumVideos, since the copy constructor is
        // given that list directly.
        ArrayList<VideoItem> videos = new ArrayList<>(albumVideos.get(albumNames.get(albumPosition)));

        for (int i = 0; i<videos.size(); i++){

            // A date is added only if it is nowhere in the list yet, so a video whose date came up
            // earlier lands under whichever header is last: dates A, A, B, A give [A, v1, v2, B,
            // v3, v4].
            if (!displayItems.contains(videos.get(i).date)){
                displayItems.add(videos.get(i).date);
            }
            displayItems.add(videos.get(i));

        }


        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        albumAdapter = new AlbumAdapter(this, displayItems);

        layoutManager.setSpanSizeLookup(new AlbumSpanSizeLookup(this));
        recyclerView.setAdapter(albumAdapter);

        titleView.setText(albumNames.get(albumPosition));
        titleView.setSelected(true);

        AlbumAdapter.callback = new AlbumDisplayCallback(this);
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
        setContentView(R.layout.vm_activity_album_display);


        if(AdManager.spareFlagF == 0)
            AdManager.getInstance(this).showBannerAd(this, findViewById(R.id.native_container), 2);


        // The clear acts on the empty map made at construction; the next line then points
        // albumVideos at AlbumCache.albumMap itself, so the cached map is not cleared.
        albumVideos.clear();
        albumVideos = AlbumCache.albumMap;
        albumNames = AlbumCache.albumNames;
        // Defaults to the first album when the extra is absent.
        albumPosition = getIntent().getIntExtra("AlbumPosition", 0);

        this.titleView = findViewById(R.id.title_head);

        ImageView ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        IntentFilter intentFilter = new IntentFilter("broadcast_action");
        registerReceiver(removeReceiver, intentFilter);


        // Found here because onResume, which runs after onCreate, sets the adapter on it.
        recyclerView= findViewById(R.id.folderItemRecycler);


    }


    public final BroadcastReceiver removeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            removedTitle = bundle.getString("broadcast_data");
            for (int i = 0; i<displayItems.size(); i++){
                if (displayItems.get(i) instanceof VideoItem){
                    // Only the first VideoItem whose title matches is removed; its date header
                    // stays even when no video is left under it.
                    if (removedTitle.equals(((VideoItem)displayItems.get(i)).title)){
                        displayItems.remove(i);
                        albumAdapter.notifyDataSetChanged();
                        break;

                    }
                }
            }

        }
    };

    /** The receiver registered in onCreate goes with the screen. */
    @Override
    public void onDestroy() {
        unregisterReceiver(removeReceiver);
        super.onDestroy();
    }
}
