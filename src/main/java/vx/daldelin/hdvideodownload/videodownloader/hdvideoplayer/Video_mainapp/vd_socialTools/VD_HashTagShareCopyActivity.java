/*
 * Builds a pick-and-send screen from three intent extras: the title, the tag list shown as
 * check-box rows, and a fallback text. The copy and share buttons both take their text from
 * chosenTags, so the clipboard and the share sheet always carry the same string for the same
 * checks. The banner goes up in onCreate when AdManager.spareFlagF is 0 and in onResume when it is
 * 1. Back closes the screen only through AdManager's interstitial call.
 */
package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_mainapp.vd_socialTools;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import ads.AdManager;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.R;

/**
 * One hashtag set (TAG_NAME): its tags (TAG_LIST) to pick from. Copy and share take the chosen
 * tags, or the whole set (SHARE_ALL) when none is chosen.
 */
public class VD_HashTagShareCopyActivity extends AppCompatActivity {
    public ListView tagList;
    public ArrayList<String> tags;
    public String shareAll;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vd_activity_hash_tag_share_copy);
        if (AdManager.spareFlagF == 0) {
            AdManager.getInstance(this).showBannerAd(this, findViewById(R.id.native_container), 2);
        }
        ((TextView) findViewById(R.id.title_head)).setText(getIntent().getStringExtra("TAG_NAME"));
        tags = getIntent().getStringArrayListExtra("TAG_LIST");
        shareAll = getIntent().getStringExtra("SHARE_ALL");
        tagList = findViewById(R.id.lvTags);
        // Multiple choice makes the list record checks by position; getCheckedItemPositions, which
        // chosenTags reads, returns null when the mode is none.
        tagList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        tagList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, tags));
        findViewById(R.id.tvCopy).setOnClickListener(view -> {
            ((ClipboardManager) getSystemService(CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("Copy", chosenTags()));
            Toast.makeText(this, R.string.hashtag_copy, Toast.LENGTH_SHORT).show();
        });
        findViewById(R.id.tvShare).setOnClickListener(view -> startActivity(Intent.createChooser(
                new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, chosenTags()), "Share Using")));
        findViewById(R.id.iv_back).setOnClickListener(view -> onBackPressed());
    }

    /** The checked tags, space separated, or the whole set when none is checked. */
    public final String chosenTags() {
        StringBuilder chosen = new StringBuilder();
        SparseBooleanArray checked = tagList.getCheckedItemPositions();
        // Walks tags by index, because the checked array keeps only positions that were touched
        // and get(i) answers false for the rest. Example: tags "#a ", "#b", "#c" with rows 0 and 2
        // checked give "#a #c".
        for (int i = 0; i < tags.size(); i++) {
            if (checked.get(i)) {
                // The space goes in only before the second and later tags, so the result never
                // starts with a separator.
                chosen.append(chosen.length() > 0 ? " " : "").append(tags.get(i).trim());
            }
        }
        return chosen.length() > 0 ? chosen.toString() : shareAll;
    }

    @Override
    public final void onBackPressed() {
        // finish is handed over as the callback, so the screen closes only when AdManager calls it
        // back.
        AdManager.getInstance(this).showInterstitialOnBack(this, this::finish, AdManager.spareFlagK);
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (AdManager.spareFlagF == 1) {
            AdManager.getInstance(this).showBannerAd(this, findViewById(R.id.native_container), 2);
        }
    }
}
