/*
 * Lists the hashtag groups for the category named in the CAT_NAME extra, read from a SQLite file
 * under HashTagDbHelper.dbFolderPath and shown in a two-column grid. onCreate fills tagModels from
 * the query rows, then hands the list to TagAdapter and registers a TagAdapterListener. A
 * share-copy tap travels from that listener through TagShareCopyRunnable and TagShareCopyListener
 * to the share-copy screen. All three reach the activity through the listener's activity field.
 */
package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_mainapp.vd_socialTools;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.TagAdapter;

import database.HashTagDbHelper;

import java.io.IOException;
import java.util.ArrayList;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.R;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_mainapp.vd_socialTools.Model.VD_store_model_tag;

public class VD_HashTagDetailsActivity extends androidx.appcompat.app.AppCompatActivity {
    public TagAdapter tagAdapter;
    /**
     * Filled only in onCreate and given to TagAdapter as is, so an adapter position indexes
     * straight into this list.
     */
    public final ArrayList<VD_store_model_tag> tagModels = new ArrayList();
    public HashTagDbHelper tagDatabase;
    public RecyclerView tagRecycler;
    public ImageView backButton;
    public TextView titleText;

    public final class TagAdapterListener implements TagAdapter.OnTagClickListener {
        // Outer activity, read by the share helpers outside this class.
        final VD_HashTagDetailsActivity activity = VD_HashTagDetailsActivity.this;

        @Override
        public final void onShareCopyClick(int position) {
            VD_store_model_tag tagModel = tagModels.get(position);
            // The tapped model's split list, name and raw hashtag string become the TAG_LIST,
            // TAG_NAME and SHARE_ALL extras later on. runOnUiThread runs the runnable at once when
            // the caller is already on the UI thread.
            activity.runOnUiThread(new TagShareCopyRunnable(this, tagModel.tagList, tagModel.name, tagModel.hashes));
        }
    }

    @Override
    public final void onBackPressed() {
        ads.AdManager.getInstance(this).showInterstitialOnBack(this, new ads.AdCallback() {
            @Override
            public final void onAdClosed() {
                VD_HashTagDetailsActivity.this.finish();
            }
        }, ads.AdManager.spareFlagK);
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (ads.AdManager.spareFlagF == 1) {
            ads.AdManager.getInstance(this).showBannerAd(this, (ViewGroup) findViewById(R.id.native_container), 2);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vd_activity_hash_tag_details);
        if(ads.AdManager.spareFlagF == 0) {
            ads.AdManager.getInstance(this).showBannerAd(this, (ViewGroup) findViewById(R.id.native_container), 2);
        }

        tagRecycler = findViewById(R.id.rvHashTagDetails);

        ImageView back = findViewById(R.id.iv_back);
        backButton = back;
        this.titleText = (TextView) findViewById(R.id.title_head);
        try {
            // Opening and closing the CAT_LOGO asset acts as a check. If it throws IOException,
            // the rest of the block is skipped: no rows load, no adapter is set and the back icon
            // gets no listener.
            getAssets().open(getIntent().getStringExtra("CAT_LOGO")).close();
            this.tagDatabase = new HashTagDbHelper(this);
            tagRecycler.setHasFixedSize(true);
            tagRecycler.setLayoutManager(new GridLayoutManager(this, 2));
            tagRecycler.setNestedScrollingEnabled(false);
            String tagName = getIntent().getStringExtra("CAT_NAME");
            this.titleText.setText(tagName);
            SQLiteDatabase hashTagDb = SQLiteDatabase.openDatabase(HashTagDbHelper.dbFolderPath + "local_hashtags_database.db", null, SQLiteDatabase.OPEN_READWRITE);
            Cursor cursor = hashTagDb
                    .rawQuery("select * from Collections where  category_name like ?", new String[]{String.valueOf(tagName)});
            if (cursor.moveToFirst()) {
                do {
                    int indexNameEn = cursor.getColumnIndex("name_en");
                    int indexHashTagsEn = cursor.getColumnIndex("hashtags_en");
                    String nameEn = cursor.getString(indexNameEn);
                    String hashTagsEn = cursor.getString(indexHashTagsEn);
                    // Rows with null or blank hashtags are dropped, so there can be fewer groups
                    // than rows.
                    if (!(hashTagsEn == null || hashTagsEn.trim().length() <= 0)) {
                        // Example: "#love#instagood" splits into "", "love" and "instagood". The
                        // empty leading piece is skipped and each kept piece gets its '#' back,
                        // giving "#love" and "#instagood". Text like "#a #b" keeps the space,
                        // giving "#a " and "#b".
                        String[] hashTags = hashTagsEn.split("#");
                        ArrayList<String> splitTags = new ArrayList();
                        for (String piece : hashTags) {
                            if (!piece.equals("")) {
                                splitTags.add("#" + piece);
                            }
                        }
                        // The model keeps the raw string, later sent as SHARE_ALL, next to the
                        // split list.
                        this.tagModels.add(new VD_store_model_tag(nameEn, hashTagsEn, splitTags));
                    }
                } while (cursor.moveToNext());
                cursor.close();
            } else {
                cursor.close();
            }
            hashTagDb.close();
            this.tagAdapter = new TagAdapter(this, this.tagModels);
            tagRecycler.setAdapter(this.tagAdapter);
            // The listener is assigned straight to the adapter's public field once the adapter is
            // attached; onShareCopyClick reads tagModels at tap time.
            this.tagAdapter.listener = new TagAdapterListener();
            this.backButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    VD_HashTagDetailsActivity.this.onBackPressed();
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
