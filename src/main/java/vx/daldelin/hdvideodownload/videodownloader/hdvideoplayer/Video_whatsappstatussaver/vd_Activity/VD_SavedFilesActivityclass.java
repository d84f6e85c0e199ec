/*
 * Shows the files found in StoragePaths.savedFolderPath as a three-column grid. The list is
 * rebuilt in every onResume, so files added or removed while the user was on another screen appear
 * on return. When the folder has no entries the grid is swapped for a no-data view. Banner
 * placement depends on AdManager.spareFlagF, and back presses go through an interstitial before
 * the activity finishes.
 */
package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_whatsappstatussaver.vd_Activity;

import media.MediaFileItem;
import data.StoragePaths;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.media.adapters.SavedFilesAdapter;

import base.BaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import ads.AdCallback;
import ads.AdManager;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.R;

public class VD_SavedFilesActivityclass extends BaseActivity {

    public File savedDir;
    public SavedFilesAdapter adapter;
    public RecyclerView recyclerView;
    public TextView titleView, noDataView;
    public ImageView  backButton;

    /**
     * A single list instance is kept and cleared on each resume in which the folder exists, so the
     * adapter built from it sees refreshed contents.
     */
    public final ArrayList<MediaFileItem> mediaFiles = new ArrayList<>();

    @Override
    public final void onBackPressed() {
        AdManager.getInstance(this).showInterstitialOnBack(this, new AdCallback() {
            @Override
            public void onAdClosed() {
                finish();
            }
        }, AdManager.spareFlagK);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.vd_activity_saved_files_resouce);

        if (AdManager.spareFlagF == 0) {
            AdManager.getInstance(this).showBannerAd(this, (ViewGroup) findViewById(R.id.native_container), 2);
        }

        backButton = findViewById(R.id.iv_back);
        titleView = findViewById(R.id.title_head);
        recyclerView = findViewById(R.id.rv_saved_files);
        noDataView = findViewById(R.id.noData);

        titleView.setText("Saved Files");

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));

        // Resolved once here; onResume needs it to be set, which holds because onCreate always
        // runs first.
        savedDir = new File(StoragePaths.savedFolderPath);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // onCreate shows the banner when the flag is 0, and this shows it on every resume when the
        // flag is 1.
        if (AdManager.spareFlagF == 1) {
            AdManager.getInstance(this).showBannerAd(this, (ViewGroup) findViewById(R.id.native_container), 2);
        }

        if (savedDir.exists()) {
            // listFiles returns null when the path is not a directory or cannot be read, and that
            // case is handled by the null check below.
            File[] savedFiles = savedDir.listFiles();

            mediaFiles.clear();

            if (savedFiles != null && savedFiles.length > 0) {
                // File sorts by pathname, and the later reverse puts names in descending order;
                // for example a.mp4, b.mp4 becomes b.mp4, a.mp4.
                Arrays.sort(savedFiles);
                String fileName;
                for (File savedFile : savedFiles) {
                    if (savedFile.exists()) {
                        fileName = savedFile.getName();
                        File fileCopy = new File(savedFile.getPath());
                        // Parsing a plain path and turning it back into a string leaves the path
                        // unchanged, so the item's uri is the file path itself.
                        String uriString = Uri.parse(fileCopy.toString()).toString();
                        MediaFileItem mediaFileItem = new MediaFileItem(uriString, fileName, savedFile.getAbsolutePath());
                        mediaFiles.add(mediaFileItem);
                    }
                }
                Collections.reverse(mediaFiles);
                // A new adapter is set only when the list has items; an empty result just hides
                // the grid below.
                if (mediaFiles.size() > 0) {
                    adapter = new SavedFilesAdapter(VD_SavedFilesActivityclass.this, mediaFiles);
                    recyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }
            }

        } else {
            Toast.makeText(VD_SavedFilesActivityclass.this, R.string.no_file_found, Toast.LENGTH_SHORT).show();
        }

        // The grid and the no-data view swap on every resume according to the list size, so
        // exactly one of them is visible.
        if (mediaFiles.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            noDataView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            noDataView.setVisibility(View.VISIBLE);
        }
    }

}
