/*
 * Shows one caption category as a horizontal strip of sub-category tabs above a list of captions.
 * onCreate takes the serialized VD_ModelCaption from the intent and builds the tab adapter. If
 * there is at least one sub-category, it selects the first and loads its captions. loadCaptions
 * reads the bundled JSON for a sub-category id with Gson and passes it to CaptionsCallback, which
 * installs a fresh CaptionListAdapter on captionList. Banner and back handling use the same
 * AdManager flags as VD_BioSubCategoryActivity.
 */
package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_mainapp.vd_socialTools;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;

import ads.AdManager;

import app.caption.CaptionListAdapter;
import app.caption.SubCategoryAdapter;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.R;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_mainapp.vd_socialTools.Model.VD_Caption;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_mainapp.vd_socialTools.Model.VD_ModelCaption;

/**
 * One caption category (DATA_MODEL): its sub-categories as tabs and the selected one's captions,
 * read from the bundled captions/<sub-category id>.json.
 */
public class VD_CaptionSubCategoryActivity extends AppCompatActivity {
    public VD_ModelCaption model;
    public RecyclerView captionList;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vd_activity_caption_sub_category);
        if (AdManager.spareFlagF == 0) {
            AdManager.getInstance(this).showBannerAd(this, findViewById(R.id.native_container), 2);
        }
        model = (VD_ModelCaption) getIntent().getSerializableExtra("DATA_MODEL");
        ((TextView) findViewById(R.id.title_head)).setText(getIntent().getStringExtra("TITLE"));
        captionList = findViewById(R.id.rvCaptionList);
        captionList.setLayoutManager(new LinearLayoutManager(this));
        RecyclerView tabs = findViewById(R.id.rvSubCategory);
        tabs.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        SubCategoryAdapter adapter = new SubCategoryAdapter(this, model.getNewsubcategories());
        tabs.setAdapter(adapter);
        adapter.listener = new SubCategoryClickHandler(adapter);
        // With no sub-categories, no tab is selected and captionList stays without an adapter.
        if (!model.getNewsubcategories().isEmpty()) {
            adapter.selectSubCategory(0);
            loadCaptions(model.getNewsubcategories().get(0).getId());
        }
        findViewById(R.id.iv_back).setOnClickListener(view -> onBackPressed());
    }

    /** Shows the captions of the sub-category with this id. */
    public final void loadCaptions(Integer id) {
        // The file is named by the id itself, e.g. id 12 reads captions/12.json and a null id
        // gives captions/null.json; a missing file is only logged, leaving the previous captions
        // on screen.
        try (InputStreamReader reader = new InputStreamReader(getAssets().open("captions/" + id + ".json"))) {
            new CaptionsCallback().show(new Gson().fromJson(reader, VD_Caption.class));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onBackPressed() {
        // As in the bio screen, finish runs only as AdManager's callback.
        AdManager.getInstance(this).showInterstitialOnBack(this, this::finish, AdManager.spareFlagK);
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (AdManager.spareFlagF == 1) {
            AdManager.getInstance(this).showBannerAd(this, findViewById(R.id.native_container), 2);
        }
    }

    public final class SubCategoryClickHandler implements SubCategoryAdapter.SubCategoryListener {
        public final SubCategoryAdapter adapter;
        public final VD_CaptionSubCategoryActivity owner = VD_CaptionSubCategoryActivity.this;

        public SubCategoryClickHandler(SubCategoryAdapter adapter) {
            this.adapter = adapter;
        }
    }

    /** Receives one sub-category's captions and lists them. */
    public final class CaptionsCallback {
        public final VD_CaptionSubCategoryActivity activity = VD_CaptionSubCategoryActivity.this;

        void show(VD_Caption captions) {
            CaptionListAdapter adapter = new CaptionListAdapter(captions.getNewsubcategories());
            adapter.listener = new CaptionActionHandler();
            // Each load swaps in a new adapter rather than updating the old one, so the list shows
            // exactly the last loaded sub-category.
            captionList.setAdapter(adapter);
        }

        /** Row actions: 0 copy, 1 WhatsApp, 2 share, 3 open in the caption share screen. */
        public final class CaptionActionHandler implements CaptionListAdapter.CaptionListListener {
            public final CaptionsCallback adapter = CaptionsCallback.this;

            /**
             * Code 0 copies and 3 opens the share screen behind an interstitial; any other code
             * builds a plain-text send, sent straight to WhatsApp for 1 and through the chooser
             * otherwise, so 2 and unknown codes both reach the chooser.
             */
            public final void onCaptionAction(String caption, int code) {
                if (code == 0) {
                    ((ClipboardManager) getSystemService(CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("Copy", caption));
                    Toast.makeText(activity, R.string.caption_copy, Toast.LENGTH_SHORT).show();
                } else if (code == 3) {
                    AdManager.getInstance(activity).showInterstitialOnEnter(activity, new CaptionShareListener(this, caption), AdManager.spareFlagK);
                } else {
                    Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, caption);
                    if (code == 1) {
                        try {
                            // setPackage limits the send to WhatsApp; when it isn't installed,
                            // startActivity throws ActivityNotFoundException, which becomes a
                            // toast instead of a crash.
                            startActivity(share.setPackage("com.whatsapp"));
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(activity, "WhatsApp App Isn't Found", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        startActivity(Intent.createChooser(share, "Share Using"));
                    }
                }
            }
        }
    }
}
