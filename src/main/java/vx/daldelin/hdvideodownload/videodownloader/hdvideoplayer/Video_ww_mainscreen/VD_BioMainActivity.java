/*
 * Lists bio categories in a single-column list loaded from a bundled JSON asset. onCreate reads
 * the asset into a byte buffer, parses it with Gson into VD_ModelBio items and hands them to a
 * BioAdapter. When the asset is empty or unreadable, the list stays empty and the adapter shows
 * nothing. The banner ad is shown from onCreate or from onResume depending on
 * AdManager.spareFlagF, and leaving goes through an interstitial that finishes the activity.
 */
package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_ww_mainscreen;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import ads.AdManager;

import app.caption.BioAdapter;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.R;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_mainapp.vd_socialTools.Model.VD_ModelBio;

public class VD_BioMainActivity extends AppCompatActivity {
    public BioAdapter bioAdapter;
    public RecyclerView bioRecyclerView;
    public ImageView backButton;

    public ArrayList<VD_ModelBio> bioList = new ArrayList<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vd_activity_bio_min);
        // With flag 0 the banner is placed once at creation; with 1 it is placed on every resume
        // instead.
        if (AdManager.spareFlagF == 0) {
            AdManager.getInstance(this).showBannerAd(this, findViewById(R.id.native_container),2);
        }
        TextView title=findViewById(R.id.title_head);
        title.setText("Stylish Bio");
        bioRecyclerView = findViewById(R.id.rvMainBio);
        backButton = findViewById(R.id.iv_back);
        bioRecyclerView.setHasFixedSize(true);
        bioRecyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        bioRecyclerView.setNestedScrollingEnabled(false);
        try {
            InputStream stream = getAssets().open("bios_catagery.json");
            // The buffer is sized by available() and filled in one read; a zero size skips
            // parsing, so bioList keeps its empty initial value.
            int bufferSize = stream.available();
            byte[] buffer = new byte[bufferSize];
            stream.read(buffer);
            stream.close();
            if (bufferSize > 0) {
                // TypeToken keeps the ArrayList element type that Gson needs to build VD_ModelBio
                // objects rather than generic maps.
                bioList = new Gson().fromJson(new String(buffer), new TypeToken<ArrayList<VD_ModelBio>>() {
                }.getType());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        bioAdapter = new BioAdapter(this, bioList);
        bioRecyclerView.setAdapter(bioAdapter);
        bioAdapter.listener = new BioItemClickListener();
        backButton.setOnClickListener(view -> onBackPressed());
    }

    @Override
    public final void onBackPressed() {
        AdManager.getInstance(this).showInterstitialOnBack(this,
                () -> VD_BioMainActivity.this.finish(), AdManager.spareFlagK);
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (AdManager.spareFlagF == 1) {
            AdManager.getInstance(this).showBannerAd(this, findViewById(R.id.native_container),2);
        }
    }

    public final class BioItemClickListener implements BioAdapter.OnBioClickListener {
        public final VD_BioMainActivity activity = VD_BioMainActivity.this;
    }
}
