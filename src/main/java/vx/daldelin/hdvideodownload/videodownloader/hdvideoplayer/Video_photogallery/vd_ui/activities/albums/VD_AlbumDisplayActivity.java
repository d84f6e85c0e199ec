/*
 * Shows one album's saved media in a three-column grid. onCreate takes the shared album map and
 * name list from AlbumCache and the album index from the intent, then registers a receiver. Each
 * onResume rebuilds a flat list of title headers and media items for that album and hands it to a
 * new adapter. While the screen exists, a removal broadcast deletes the matching item from that
 * same list.
 */
package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_photogallery.vd_ui.activities.albums;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import app.albums.AlbumClickBinder;
import app.albums.AlbumSpanSizeLookup;

import com.l4digital.fastscroll.FastScrollRecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import ads.AdCallback;
import ads.AdManager;

import app.model.SavedMedia;

import cache.AlbumCache;

import adapters.AlbumPhotoAdapter;

import prefs.PreferenceHelper;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.R;

public class VD_AlbumDisplayActivity extends AppCompatActivity {

    public FastScrollRecyclerView recyclerView;
    public PreferenceHelper preferences;
    public TextView titleView;
    public AlbumPhotoAdapter adapter;
    /**
     * Replaced in onCreate by AlbumCache.albumMap, so from then on this field and the cache refer
     * to the same map.
     */
    public LinkedHashMap<String, ArrayList<SavedMedia>> albumMap = new LinkedHashMap<>();
    public ArrayList<String> albumNames = new ArrayList<>();
    public int albumPosition;
    /**
     * The adapter reads this mixed list: String entries are group titles and SavedMedia entries
     * are items. Both the receiver and onResume change it.
     */
    public final ArrayList<Object> items = new ArrayList<>();
    public String removedPath;

    public final BroadcastReceiver removeReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            // Only the first item whose filePath equals the broadcast path is removed, and the
            // loop stops right there. Its title header stays in the list even if it was the last
            // item under that header.
            String path = intent.getExtras().getString("broadcast_data");
            removedPath = path;
            for (int index = 0; index < items.size(); index++) {
                if (items.get(index) instanceof SavedMedia)
                    if (removedPath.equals(((SavedMedia) items.get(index)).filePath)) {
                        items.remove(index);
                        adapter.notifyDataSetChanged();
                        break;
                    }
            }
        }
    };

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vd_activity_album_display);

        // With flag value 0 the banner is shown once here; with value 1 it is shown on every
        // onResume instead.
        if (AdManager.spareFlagF == 0) {
            AdManager.getInstance(this).showBannerAd(this, findViewById(R.id.native_container),
                    2);
        }

        //Initializing variables
        albumMap.clear();
        albumMap = AlbumCache.albumMap;
        albumNames = AlbumCache.albumNames;
        // Defaults to 0. onResume needs it to be a valid index into albumNames, and that name must
        // be a key of albumMap.
        albumPosition = getIntent().getIntExtra("AlbumPosition", 0);
        preferences = PreferenceHelper.getInstance(this);
        //Register broadcast receiver
        IntentFilter intentFilter = new IntentFilter("broadcast_action");
        registerReceiver(removeReceiver, intentFilter);


        //Initialising Views
        recyclerView = findViewById(R.id.folderItemRecycler);
        titleView = findViewById(R.id.title_head);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

    }

    @Override
    public final void onResume() {
        super.onResume();

        if (AdManager.spareFlagF == 1) {
            AdManager.getInstance(this).showBannerAd(this, findViewById(R.id.native_container),
                    2);
        }

        // Cleared first because onResume runs again on every return to the screen; without it,
        // every header and item would be added a second time.
        items.clear();

        ArrayList<SavedMedia> savedMedia = albumMap.get(albumNames.get(albumPosition));
        ArrayList<SavedMedia> mediaCopy = new ArrayList<>(savedMedia);

        // Each group title is added once, before the first item that carries it
        for (int index = 0; index < mediaCopy.size(); index++) {
            // Titles A, A, B give [A, m1, m2, B, m3]. Titles A, B, A give [A, m1, B, m2, m3],
            // because A is already present.
            if (!items.contains(mediaCopy.get(index).title))
                items.add(mediaCopy.get(index).title);

            items.add(mediaCopy.get(index));

        }

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new AlbumPhotoAdapter(this, items);
        gridLayoutManager.setSpanSizeLookup(new AlbumSpanSizeLookup(this));
        recyclerView.setAdapter(adapter);

        titleView.setText(albumNames.get(albumPosition));
        titleView.setSelected(true);

        // This field is static, so the click binder set here is shared by every AlbumPhotoAdapter
        // and is replaced by whichever screen resumed last.
        AlbumPhotoAdapter.itemClickListener = new AlbumClickBinder(VD_AlbumDisplayActivity.this);

    }


    @Override

    public final void onBackPressed() {
        // The toolbar arrow and the system back both end here, and the screen closes only inside
        // onAdClosed.
        AdManager.getInstance(this).showInterstitialOnBack(this, new AdCallback() {
            @Override
            public void onAdClosed() {
                finish();
            }
        }, AdManager.spareFlagK);
    }

    /** The receiver registered in onCreate goes with the screen. */
    @Override
    public final void onDestroy() {
        unregisterReceiver(removeReceiver);
        super.onDestroy();
    }
}
