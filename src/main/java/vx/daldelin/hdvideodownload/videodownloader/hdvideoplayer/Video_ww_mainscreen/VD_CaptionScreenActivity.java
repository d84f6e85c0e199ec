/*
 * Reads the bundled JSON once in onCreate with Gson into a list of VD_ModelCaption and hands that
 * list to CaptionAdapter in a two-column grid, with a CaptionItemListener as its listener. As in
 * the other screens, AdManager.spareFlagF picks whether the banner is placed once at creation (0)
 * or on every resume (1). Back leaves the screen only through AdManager's interstitial callback.
 */
package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_ww_mainscreen;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

import ads.AdManager;

import app.caption.CaptionAdapter;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.R;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_mainapp.vd_socialTools.Model.VD_ModelCaption;

/**
 * Shows the caption categories of the bundled caption_categories.json in a grid; a category
 * opens its sub-categories and captions.
 */
public class VD_CaptionScreenActivity extends AppCompatActivity {
    public ArrayList<VD_ModelCaption> categories = new ArrayList<>();
    public CaptionAdapter captionAdapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vd_activity_caption_screen);
        if (AdManager.spareFlagF == 0) {
            AdManager.getInstance(this).showBannerAd(this, findViewById(R.id.native_container), 2);
        }
        ((TextView) findViewById(R.id.title_head)).setText("Captions");
        RecyclerView recyclerView = findViewById(R.id.rvCaption);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // try-with-resources closes the asset reader whether parsing ends normally or throws.
        try (InputStreamReader reader = new InputStreamReader(getAssets().open("caption_categories.json"))) {
            // The TypeToken subclass carries the full generic type, which a plain ArrayList.class
            // would lose, so Gson builds VD_ModelCaption elements rather than maps.
            categories = new Gson().fromJson(reader, new TypeToken<ArrayList<VD_ModelCaption>>() {
            }.getType());
        } catch (IOException e) {
            // On a read failure, categories keeps the empty list from its field initializer, so
            // the grid opens with no items.
            e.printStackTrace();
        }
        captionAdapter = new CaptionAdapter(this, categories);
        recyclerView.setAdapter(captionAdapter);
        captionAdapter.listener = new CaptionItemListener();
        findViewById(R.id.iv_back).setOnClickListener(view -> onBackPressed());
    }

    @Override
    public final void onBackPressed() {
        AdManager.getInstance(this).showInterstitialOnBack(this, this::finish, AdManager.spareFlagK);
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (AdManager.spareFlagF == 1) {
            AdManager.getInstance(this).showBannerAd(this, findViewById(R.id.native_container), 2);
        }
    }

    /**
     * Keeps the enclosing activity in activity; no method is declared here.
     */
    public final class CaptionItemListener implements CaptionAdapter.CaptionClickListener {
        public final VD_CaptionScreenActivity activity = VD_CaptionScreenActivity.this;
    }
}
