/*
 * Shows one caption passed in through the SHARE_DATA extra and offers four actions on it: send to
 * the Instagram app, send to the Twitter app, share through the system chooser, and copy to the
 * clipboard. onCreate binds the views, stores the extra in shareText and wires every click
 * listener. The share and copy actions send shareText, not the text view's content. The Instagram
 * and Twitter paths fall back to a store page when the app can't be reached, and leaving the
 * screen goes through an ad callback before finish.
 */
package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_mainapp.vd_socialTools;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.R;

public class VD_CaptionShareActivity extends androidx.appcompat.app.AppCompatActivity {

    public TextView captionText;
    public LinearLayout copyLayout;
    public LinearLayout shareChooserLayout;
    public LinearLayout shareInstaLayout;
    public LinearLayout shareTwitterLayout;
    public ImageView backButton;
    public String shareText;

    @Override
    public final void onResume() {
        super.onResume();
        // With spareFlagF at 1 the banner is requested on every resume, including the first one
        // after onCreate. With 0 it is requested once in onCreate instead, so while the flag holds
        // one value both points never fire.
        if (ads.AdManager.spareFlagF == 1) {
            ads.AdManager.getInstance(this).showBannerAd(this, (ViewGroup) findViewById(R.id.native_container), 2);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vd_activity_caption_share);
        if(ads.AdManager.spareFlagF == 0) {
            ads.AdManager.getInstance(this).showBannerAd(this, (ViewGroup) findViewById(R.id.native_container), 2);
        }

        ((TextView) findViewById(R.id.title_head)).setText("Caption");

        this.captionText = (TextView) findViewById(R.id.tvText);
        this.shareInstaLayout = (LinearLayout) findViewById(R.id.linShareInsta);
        this.shareTwitterLayout = (LinearLayout) findViewById(R.id.linShareTwitter);
        this.shareChooserLayout = (LinearLayout) findViewById(R.id.linShareFace);
        this.copyLayout = (LinearLayout) findViewById(R.id.linCopy);
        this.backButton  = (ImageView) findViewById(R.id.iv_back);
        Bundle extras = getIntent().getExtras();

        // Without extras, shareText stays null and the text view keeps its layout text; the copy
        // and share actions then pass null.
        if (extras != null) {
            String text = extras.getString("SHARE_DATA");
            this.shareText = text;
            this.captionText.setText(text);
        }

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        this.shareInstaLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Binding the intent to one package makes startActivity throw when that app is
                // absent; the outer catch then turns this into a store lookup.
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("android.intent.extra.TEXT", VD_CaptionShareActivity.this.shareText);
                intent.setPackage("com.instagram.android");
                try {
                    VD_CaptionShareActivity.this.startActivity(intent);
                } catch (Exception noInstagram) {
                    // A market: URI needs a store app to handle it; if none resolves, the same
                    // listing is opened as a web page instead. The outer catch takes any
                    // Exception, but this inner one takes only ActivityNotFoundException.
                    try {
                        VD_CaptionShareActivity.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.instagram.android")));
                    } catch (ActivityNotFoundException noStoreApp) {
                        VD_CaptionShareActivity.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.instagram.android")));
                    }
                }
            }
        });
        this.shareTwitterLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // This check reads the text view rather than shareText, so blank or
                // whitespace-only text shows only a toast.
                if (VD_CaptionShareActivity.this.captionText.getText().toString().trim().length() > 0) {
                    VD_CaptionShareActivity.this.shareTwitter(VD_CaptionShareActivity.this.shareText);
                } else {
                    Toast.makeText(VD_CaptionShareActivity.this, "No Text Found", Toast.LENGTH_SHORT).show();
                }
            }
        });
        this.shareChooserLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intentShare = new Intent(android.content.Intent.ACTION_SEND);
                intentShare.setType("text/plain");
                intentShare.putExtra(android.content.Intent.EXTRA_TEXT, VD_CaptionShareActivity.this.shareText);
                try {
                    // The chooser lets the user pick any app that accepts plain text; a failure
                    // here is only logged.
                    VD_CaptionShareActivity.this.startActivity(Intent.createChooser(intentShare, "Share Using"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        this.copyLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ((ClipboardManager) VD_CaptionShareActivity.this.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("Copy", VD_CaptionShareActivity.this.shareText));
                Toast.makeText(VD_CaptionShareActivity.this, R.string.caption_copy, Toast.LENGTH_SHORT).show();
            }
        });
    }
    @Override
    public final void onBackPressed() {
        // finish runs only from onAdClosed, so the screen stays open until the ad manager fires
        // that callback.
        ads.AdManager.getInstance(this).showInterstitialOnBack(this, new ads.AdCallback() {
            @Override
            public final void onAdClosed() {
                VD_CaptionShareActivity.this.finish();
            }
        }, ads.AdManager.spareFlagK);
    }
    /**
     * Resolves the plain-text SEND intent and, on the first activity whose package starts with the
     * Twitter package name, pins the intent to that class and launches it. With no match it opens
     * the store listing, using the same market-then-web fallback as the Instagram path.
     */
    private void shareTwitter(String text) {
        Intent tweetIntent = new Intent("android.intent.action.SEND");
        tweetIntent.putExtra("android.intent.extra.TEXT", text);
        tweetIntent.setType("text/plain");
        boolean resolved = false;
        for (ResolveInfo resolveInfo : getPackageManager().queryIntentActivities(tweetIntent, 65536)) {
            // The break keeps the first match, so when several activities of that package qualify,
            // the order from queryIntentActivities decides which one runs.
            if (resolveInfo.activityInfo.packageName.startsWith("com.twitter.android")) {
                tweetIntent.setClassName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name);
                resolved = true;
                break;
            }
        }
        if (resolved) {
            startActivity(tweetIntent);
            return;
        }
        try {
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.twitter.android")));
        } catch (ActivityNotFoundException noStoreApp) {
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.twitter.android")));
        }
        // Reached only on the fallback path, since a found app returns early; the toast appears
        // after the store page has been launched.
        Toast.makeText(this, "Twitter App Isn't Found", Toast.LENGTH_LONG).show();
    }
}
