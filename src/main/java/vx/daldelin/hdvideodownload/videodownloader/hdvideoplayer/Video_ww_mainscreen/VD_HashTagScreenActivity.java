/*
 * Shows trending hashtag categories in a three-column grid read from a local SQLite database.
 * onCreate first makes sure the database file exists through HashTagDbHelper, then reads the
 * Categories table into hashTags and derives an image file name for each entry. It then binds a
 * HashTagAdapter whose listener gives click actions access to this activity. Banner ads load in
 * onCreate or onResume depending on AdManager.spareFlagF, and back presses go through an
 * interstitial before finishing.
 */
package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_ww_mainscreen;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ads.AdManager;

import androidx.appcompat.app.AppCompatActivity;

import app.caption.HashTagAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.R;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_mainapp.vd_socialTools.Model.VD_store_model_hashtag;

public class VD_HashTagScreenActivity extends AppCompatActivity {
    public database.HashTagDbHelper dbHelper;
    public HashTagAdapter hashTagAdapter;
    public final ArrayList<VD_store_model_hashtag> hashTags = new ArrayList<>();
    public RecyclerView hashTagList;
    public ImageView backButton;
    public TextView titleView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vd_activity_hash_tag_screen);
        // When spareFlagF is 0 the banner is requested here; when it is 1 it is requested in
        // onResume instead, so the two checks never both fire for one value.
        if (AdManager.spareFlagF == 0) AdManager.getInstance(this).showBannerAd(this, findViewById(R.id.native_container), 2);

        hashTagList = findViewById(R.id.rvHashTag);
        backButton = findViewById(R.id.iv_back);
        titleView = findViewById(R.id.title_head);
        dbHelper = new database.HashTagDbHelper(this);

        titleView.setText(getString(R.string.trending_hash_tag));

        // When checkDatabase reports no copy, the database is opened for reading and closed before
        // copyDatabase runs. IOExceptions from either step are only printed, and openDatabase
        // below runs regardless.
        try {
            if (!database.HashTagDbHelper.checkDatabase()) {
                dbHelper.getReadableDatabase();
                try {
                    dbHelper.close();
                    dbHelper.copyDatabase();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, 3);
        hashTagList.setLayoutManager(layoutManager);

        String dbPath = database.HashTagDbHelper.databasePath + "local_hashtags_database.db";
        // Opens the file directly by the path built from databasePath plus the fixed file name,
        // not through dbHelper.
        SQLiteDatabase hashTagDb = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE);
        Cursor cursor = hashTagDb
                .rawQuery("SELECT * FROM Categories", null);

        if (cursor.moveToFirst()) {
            do {
                // Both name_en and color columns must exist in Categories, since getColumnIndex
                // gives -1 for a missing column.
                String name = cursor.getString(cursor.getColumnIndex("name_en"));
                String color = cursor.getString(cursor.getColumnIndex("color"));
                // Rows whose name_en is exactly "Love" are skipped; the comparison is
                // case-sensitive.
                if (!name.equals("Love")) {
                    hashTags.add(new VD_store_model_hashtag(name, color));
                }
            } while (cursor.moveToNext());

            // Process tags by replacing '&' and space
            for (int i = 0; i < hashTags.size(); i++) {
                // For example, "Food & Drink" becomes "food & drink", then "food  drink", then
                // "fooddrink", giving the image name "fooddrink.webp". Locale.ROOT keeps the
                // lowercasing the same whatever the device language.
                String title = hashTags.get(i).getTitle().trim().toLowerCase(Locale.ROOT);
                if (title.contains("&")) {
                    title = title.replace("&", "");
                }
                if (title.contains(" ")) {
                    title = title.replace(" ", "");
                }
                hashTags.get(i).setImage(title + ".webp");
            }

            hashTagAdapter = new HashTagAdapter(this, hashTags);
            hashTagList.setAdapter(hashTagAdapter);
            hashTagAdapter.clickListener = new HashTagItemListener();
        }
        cursor.close();
        hashTagDb.close();

        // This binding runs whether or not the cursor had rows, so an empty table still gets an
        // adapter over an empty list and a click listener.
        hashTagAdapter = new HashTagAdapter(this, hashTags);
        hashTagList.setAdapter(hashTagAdapter);
        hashTagAdapter.clickListener = new HashTagItemListener();

        backButton.setOnClickListener(v -> onBackPressed());
    }

    /**
     * Carries the outer activity so click actions such as HashTagClickAction can read hashTags and
     * start activities from it.
     */
    public final class HashTagItemListener implements HashTagAdapter.HashTagItemClickListener {
        public final VD_HashTagScreenActivity activity = VD_HashTagScreenActivity.this;
    }


    @Override
    public final void onBackPressed() {
        // finish is passed as the callback, so the screen closes from the ad manager's callback
        // rather than right away.
        AdManager.getInstance(this).showInterstitialOnBack(this, this::finish, AdManager.spareFlagK);
    }
    @Override
    public final void onResume() {
        super.onResume();
        if (AdManager.spareFlagF == 1) AdManager.getInstance(this).showBannerAd(this, findViewById(R.id.native_container), 2);
    }
}
