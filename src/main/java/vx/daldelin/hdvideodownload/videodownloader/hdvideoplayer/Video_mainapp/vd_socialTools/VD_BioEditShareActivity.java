/*
 * Screen where a bio text is edited and sent onward: the text arrives in the launching intent's
 * extras, the edit box wipes input that begins with a space, and four buttons copy it, open the
 * system share chooser, or send it to one of two specific apps with a store-listing fallback when
 * that app is missing. Ads hook in at two points: a banner slot filled in onCreate or onResume
 * depending on AdManager.spareFlagF, and an interstitial that gates leaving. Both back paths
 * finish the activity only from the ad callback.
 */
package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_mainapp.vd_socialTools;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Iterator;

import base.BaseActivity;

import ads.AdCallback;
import ads.AdManager;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.R;

public class VD_BioEditShareActivity extends BaseActivity {
    public ImageView backImage;
    public EditText editText;
    public LinearLayout copyLayout;
    /**
     * Set from the IS_FROM_EDIT extra; getBoolean gives false when the key is absent, so a plain
     * launch skips the delayed click scheduled at the end of onCreate.
     */
    public boolean isFromEdit = false;
    public LinearLayout shareLayout;
    public LinearLayout instagramLayout;
    public LinearLayout twitterLayout;

    @Override
    public final void onBackPressed() {
        // The activity is finished inside onAdClosed rather than directly, so leaving waits for
        // the ad flow to report that it closed; the back arrow routes here too.
        AdManager.getInstance(this).showInterstitialOnBack(this, new AdCallback() {
            @Override
            public void onAdClosed() {
                VD_BioEditShareActivity.this.finish();
            }
        }, AdManager.spareFlagK);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vd_activity_bio_edit_share);

        // Native ad is shown once here when the flag is 0, otherwise on every resume
        if (AdManager.spareFlagF == 0) {
            AdManager.getInstance(this).showBannerAd(this, (ViewGroup) findViewById(R.id.native_container), 2);
        }

        ((TextView) findViewById(R.id.title_head)).setText("Stylish Bio");
        this.backImage = findViewById(R.id.iv_back);
        this.editText = findViewById(R.id.etText);
        this.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                // Text whose first character is a space is wiped entirely, not trimmed: pasting "
                // hi" leaves an empty box. The setText call fires this watcher again with empty
                // text, which fails the length test, so it does not recurse.
                String typed = text.toString();
                if (typed.length() > 0 && typed.startsWith(" ")) {
                    VD_BioEditShareActivity.this.editText.setText("");
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        this.instagramLayout = findViewById(R.id.linShareInsta);
        this.twitterLayout = findViewById(R.id.linShareTwitter);
        this.copyLayout = findViewById(R.id.linCopy);
        this.shareLayout = findViewById(R.id.linShare);
        // getExtras is null when no extras were passed; the box then starts empty and isFromEdit
        // stays false.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            this.editText.setText(bundle.getString("SHARE_TEXT"));
            this.isFromEdit = bundle.getBoolean("IS_FROM_EDIT");
        }
        this.instagramLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trimmed check rejects whitespace-only text, but the untrimmed text is what
                // gets sent.
                if (VD_BioEditShareActivity.this.editText.getText().toString().trim().length() > 0) {
                    Intent share = new Intent("android.intent.action.SEND");
                    share.setType("text/plain");
                    share.addFlags(268435456);
                    share.putExtra("android.intent.extra.TEXT", VD_BioEditShareActivity.this.editText.getText().toString());
                    // Pinning the package makes startActivity throw when that app is not installed
                    // instead of showing a chooser; the catch turns that into the store fallback.
                    share.setPackage("com.instagram.android");
                    try {
                        VD_BioEditShareActivity.this.startActivity(share);
                        return;
                    } catch (Exception noInstagram) {
                        try {
                            // Tries the market scheme first and the web listing only when nothing
                            // handles market URIs; the not-found toast appears after whichever one
                            // opened.
                            VD_BioEditShareActivity.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.instagram.android")));
                        } catch (ActivityNotFoundException e) {
                            VD_BioEditShareActivity.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.instagram.android")));
                        }
                        Toast.makeText(VD_BioEditShareActivity.this, "Instagram App Isn't Found", Toast.LENGTH_LONG).show();
                        noInstagram.printStackTrace();
                        return;
                    }
                }
                Toast.makeText(VD_BioEditShareActivity.this, "No text found", Toast.LENGTH_SHORT).show();
            }
        });
        this.twitterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (VD_BioEditShareActivity.this.editText.getText().toString().trim().length() > 0) {
                    Intent share = new Intent("android.intent.action.SEND");
                    share.putExtra("android.intent.extra.TEXT", VD_BioEditShareActivity.this.editText.getText().toString());
                    share.setType("text/plain");
                    boolean found = false;
                    // Lists every activity that accepts a plain-text send and takes the first
                    // whose package starts with the app prefix, then sets its exact class so the
                    // intent goes straight to it with no chooser.
                    Iterator<ResolveInfo> it = VD_BioEditShareActivity.this.getPackageManager().queryIntentActivities(share, 65536).iterator();
                    while (it.hasNext()) {
                        ResolveInfo info = it.next();
                        if (info.activityInfo.packageName.startsWith("com.twitter.android")) {
                            share.setClassName(info.activityInfo.packageName, info.activityInfo.name);
                            found = true;
                            break;
                        }
                    }
                    if (found) {
                        VD_BioEditShareActivity.this.startActivity(share);
                        return;
                    }
                    // No match was found, so the same market-then-web fallback as the other app
                    // button runs.
                    try {
                        VD_BioEditShareActivity.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.twitter.android")));
                    } catch (ActivityNotFoundException e) {
                        VD_BioEditShareActivity.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.twitter.android")));
                    }
                    Toast.makeText(VD_BioEditShareActivity.this, "Twitter App Isn't Found", Toast.LENGTH_LONG).show();
                    return;
                }
                Toast.makeText(VD_BioEditShareActivity.this, "No text found", Toast.LENGTH_SHORT).show();
            }
        });
        this.copyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the raw text goes to the clipboard under a fixed label; any trailing spaces
                // are kept.
                if (VD_BioEditShareActivity.this.editText.getText().toString().trim().length() > 0) {
                    ((ClipboardManager) VD_BioEditShareActivity.this.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("Copy", VD_BioEditShareActivity.this.editText.getText().toString()));
                    Toast.makeText(VD_BioEditShareActivity.this, R.string.bio_copy, Toast.LENGTH_SHORT).show();
                    return;
                }
                Toast.makeText(VD_BioEditShareActivity.this, "No text found", Toast.LENGTH_SHORT).show();
            }
        });
        this.shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the other three buttons there is no empty-text check, so the chooser
                // opens even for an empty string and lets the user pick any app that accepts plain
                // text.
                Intent shareIntent = new Intent("android.intent.action.SEND");
                shareIntent.setType("text/plain");
                shareIntent.putExtra("android.intent.extra.TEXT", VD_BioEditShareActivity.this.editText.getText().toString());
                try {
                    VD_BioEditShareActivity.this.startActivity(Intent.createChooser(shareIntent, "Share Using"));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
        this.backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VD_BioEditShareActivity.this.onBackPressed();
            }
        });
        // The handler uses the looper of the thread running onCreate, so the click runs on that
        // same thread half a second later, and only for launches flagged as coming from an edit.
        new Handler(Looper.myLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (VD_BioEditShareActivity.this.isFromEdit) {
                    VD_BioEditShareActivity.this.editText.performClick();
                }
            }
        }, 500);
    }


    @Override
    public final void onResume() {
        super.onResume();
        // Same container and ad type as in onCreate, so the two branches differ only in when the
        // request is made; onResume also follows onCreate on first launch, so this mode covers the
        // initial display too.
        if (AdManager.spareFlagF == 1) {
            AdManager.getInstance(this).showBannerAd(this, (ViewGroup) findViewById(R.id.native_container), 2);
        }
    }


}
