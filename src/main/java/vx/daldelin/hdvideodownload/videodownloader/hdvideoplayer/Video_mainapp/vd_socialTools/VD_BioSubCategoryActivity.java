/*
 * Shows the bios of one category on rows tinted with the category colour. onCreate reads the
 * title, colour and category id from the extras and parses the whole bundled bios_data.json with
 * Gson. It keeps only matching entries, which BioTextAdapter binds. Each row's edit and share
 * buttons go through AdManager's entry interstitial, and back navigation through its back
 * interstitial. A banner is placed in onCreate when AdManager.spareFlagF is 0, or on every resume
 * when it is 1.
 */
package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_mainapp.vd_socialTools;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

import ads.AdManager;

import util.ViewInflater;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.R;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_mainapp.vd_socialTools.Model.VD_ModelDataBio;

/**
 * The bios of one category (DATA_MODEL = its id) from the bundled bios_data.json, on the
 * category's colour; each bio can be edited or shared.
 */
public class VD_BioSubCategoryActivity extends AppCompatActivity {
    /**
     * Filled once in onCreate and read by BioTextAdapter; it stays empty when the asset can't be
     * opened.
     */
    public final ArrayList<VD_ModelDataBio> bios = new ArrayList<>();
    public int color;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vd_activity_bio_sub_category);
        if (AdManager.spareFlagF == 0) {
            AdManager.getInstance(this).showBannerAd(this, findViewById(R.id.native_container), 2);
        }
        Bundle extras = getIntent().getExtras();
        ((TextView) findViewById(R.id.title_head)).setText(extras.getString("TITLE"));
        // Color.parseColor accepts forms like #FF5722; text it can't parse makes it throw
        // IllegalArgumentException.
        color = Color.parseColor(extras.getString("COLOR"));
        try (InputStreamReader reader = new InputStreamReader(getAssets().open("bios_data.json"))) {
            ArrayList<VD_ModelDataBio> all = new Gson().fromJson(reader, new BioListTypeToken().getType());
            for (VD_ModelDataBio bio : all) {
                // Bundle.getInt gives 0 when DATA_MODEL is missing, so only bios with category 0
                // would match then.
                if (bio.getCatagryId() == extras.getInt("DATA_MODEL")) {
                    bios.add(bio);
                }
            }
        } catch (IOException e) {
            // The error is only logged; the screen then lists whatever was added before it, which
            // is nothing if opening failed.
            e.printStackTrace();
        }
        RecyclerView recyclerView = findViewById(R.id.rvBio);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new BioTextAdapter());
        findViewById(R.id.iv_back).setOnClickListener(view -> onBackPressed());
    }

    @Override
    public final void onBackPressed() {
        // finish is handed to AdManager as the callback instead of being called here, so closing
        // depends on AdManager running it.
        AdManager.getInstance(this).showInterstitialOnBack(this, this::finish, AdManager.spareFlagK);
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (AdManager.spareFlagF == 1) {
            AdManager.getInstance(this).showBannerAd(this, findViewById(R.id.native_container), 2);
        }
    }

    /** Edit or share button of one bio: opens the bio editor after the entry interstitial. */
    public final class BioItemClickListener implements View.OnClickListener {
        public final VD_BioSubCategoryActivity activity = VD_BioSubCategoryActivity.this;
        private final String text;
        private final boolean edit;

        BioItemClickListener(String text, boolean edit) {
            this.text = text;
            this.edit = edit;
        }

        @Override
        public void onClick(View view) {
            // edit picks the editor listener, otherwise the share listener; either gets the
            // captured bio text and runs after the entry interstitial.
            AdManager.getInstance(activity).showInterstitialOnEnter(activity,
                    edit ? new BioEditOpenListener(this, text) : new BioShareOpenListener(this, text), AdManager.spareFlagK);
        }
    }

    final class BioTextAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the
            // inflated row.
            return new RecyclerView.ViewHolder(ViewInflater.inflate(parent, R.layout.vd_raw_bio, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            String text = bios.get(position).getData();
            holder.itemView.setBackgroundColor(color);
            ((TextView) holder.itemView.findViewById(R.id.tvText)).setText(text);
            // Fresh listeners on each bind make a recycled row carry the text of its current
            // position, not the one it showed before.
            holder.itemView.findViewById(R.id.tvEdit).setOnClickListener(new BioItemClickListener(text, true));
            holder.itemView.findViewById(R.id.tvShare).setOnClickListener(new BioItemClickListener(text, false));
        }

        @Override
        public int getItemCount() {
            return bios.size();
        }
    }
}
