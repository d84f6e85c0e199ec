/*
 * Activity that loads every stored media row for the post link passed in the "link" extra and
 * shows the rows as pages of a ViewPager2. It joins downloads2 with downloads_media on link, turns
 * each row into a MediaItem and hands the list to PostPagerAdapter. The back arrow and the system
 * back key both finish the activity only after the interstitial closes.
 */
package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_CopyPasteDownloader.vd_INS_Dwn.FragmentDownloaded.DisplayItems;

import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager2.widget.ViewPager2;

import ads.AdCallback;
import ads.AdManager;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import app.pager.MediaItem;
import app.pager.PostPagerAdapter;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.R;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_OtherFun.Video_VD_DclassApp;

public class VD_display_items extends AppCompatActivity {
    public ViewPager2 pager;
    public PostPagerAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vd_activity_display_items);
        ImageView backButton = findViewById(R.id.iv_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        pager = findViewById(R.id.pager);

        SQLiteOpenHelper helper = Video_VD_DclassApp.appHelper;
        String link = getIntent().getStringExtra("link");
        List<MediaItem> mediaItems = new ArrayList<>();
        String query = "select downloads2.link,downloads2.username,downloads2.content_text,downloads2.profile_img,downloads_media.storge_path,downloads_media.is_video from downloads_media inner join downloads2 on downloads2.link=downloads_media.link where downloads2.link = ?";
        // String.valueOf turns a missing extra into the text "null", which is then matched as a
        // link value.
        Cursor cursor = helper.getReadableDatabase().rawQuery(query, new String[]{String.valueOf(link)});

        // On an empty result moveToFirst leaves the cursor after the last row, so the loop adds
        // nothing and the pager starts empty.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            // Indexes follow the SELECT list, reordered for MediaItem: 0 link, 3 profile_img, 4
            // storge_path, 1 username, 2 content_text, 5 is_video; changing the query's column
            // order means changing these.
            mediaItems.add(new MediaItem(cursor.getString(0), cursor.getString(3), cursor.getString(4), cursor.getString(1), cursor.getString(2), cursor.getString(5)));
            cursor.moveToNext();
        }
        try
        {
            cursor.close();
        }
        catch (Exception e){}


        adapter = new PostPagerAdapter(this,mediaItems);
        // -1 is ViewPager2's default limit, which leaves offscreen page retention to RecyclerView.
        pager.setOffscreenPageLimit(-1);
        pager.setAdapter(adapter);
        pager.setCurrentItem(0);
    }

    @Override
    public void onBackPressed() {
        AdManager.getInstance(this).showInterstitialOnBack(this, new AdCallback() {
            @Override
            public void onAdClosed() {
                VD_display_items.this.finish();
            }
        }, AdManager.spareFlagK);
    }
}
