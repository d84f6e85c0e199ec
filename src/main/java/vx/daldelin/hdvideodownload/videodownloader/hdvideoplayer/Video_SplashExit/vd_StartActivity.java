/*
 * Start screen with share, privacy and start buttons and a banner in native_container. Start goes
 * through StartClickListener, whose interstitial opens the main screen when it closes. Back, from
 * the system or from the iv_back icon, may first run the in-app review. It then shows either the
 * back interstitial with ExitActivityLauncher or the exit dialog, depending on backAdEnabled.
 */
package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_SplashExit;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.R;

import app.listeners3.ExitActivityLauncher;

public class vd_StartActivity extends AppCompatActivity {
    /**
     * Used as the Toast duration; 0 equals Toast.LENGTH_SHORT.
     */
    public static final int ZERO = 0;
    public ImageView privacyButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.x_activity_start);

        // The ad loads here when spareFlagF is 0, or in onResume on every resume when it is 1.
        if (ads.AdManager.spareFlagF == 0) {
            ads.AdManager.getInstance(this).showBannerAd(this, findViewById(R.id.native_container), 1);
        }

        // Back Button: Calls onBackPressed
        ImageView backButton = findViewById(R.id.iv_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routing through onBackPressed gives the icon the same review and ad sequence as
                // the system back.
                onBackPressed();
            }
        });

        titleView = findViewById(R.id.title_head);
        titleView.setSelected(true);
        titleView.setText(R.string.app_name);

        shareButton = findViewById(R.id.ShareApp);
        privacyButton = findViewById(R.id.ll_Privacy);

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/*");
                // The shared text is the store listing URL built from this app's package name.
                shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + vd_StartActivity.this.getPackageName());
                vd_StartActivity.this.startActivity(Intent.createChooser(shareIntent, "Share App using"));
            }
        });

        privacyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A connection and a non-empty policy URL are both needed; an empty URL also falls
                // through to the connection toast.
                if (ads.AdManager.isNetworkConnected(vd_StartActivity.this) && !ads.AdManager.privacyPolicyUrl.isEmpty()) {
                    Intent privacyIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(ads.AdManager.privacyPolicyUrl));
                    vd_StartActivity.this.startActivity(privacyIntent);
                } else {
                    Toast.makeText(vd_StartActivity.this.getApplicationContext(), "Please Check Internet Connection", ZERO).show();
                }
            }
        });


        ImageView startButton = findViewById(R.id.ivStart);
        startButton.setOnClickListener(new StartClickListener(this));
    }

    @Override
    public void onBackPressed() {
        // With the review enabled, the choice between ad and dialog waits for onDone, which runs
        // after the review flow ends or after its request fails.
        if (ads.AdManager.inAppReviewOnBack == 1) {
            InAppReviewHelper.requestReview(this, new InAppReviewHelper.ReviewCallback() {
                @Override
                public void onDone() {
                    if (ads.AdManager.backAdEnabled == 1) {
                        ads.AdManager.getInstance(vd_StartActivity.this).showInterstitialOnBack(vd_StartActivity.this, new ExitActivityLauncher(vd_StartActivity.this), ads.AdManager.spareFlagK);
                    } else {
                        ads.AdManager.showExitDialog(vd_StartActivity.this);
                    }
                }
            });
        } else {
            // Same choice as in onDone, made at once when no review is requested.
            if (ads.AdManager.backAdEnabled == 1) {
                ads.AdManager.getInstance(this).showInterstitialOnBack(this, new ExitActivityLauncher(this), ads.AdManager.spareFlagK);
            } else {
                ads.AdManager.showExitDialog(this);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first one right after onCreate.
        if (ads.AdManager.spareFlagF == 1) {
            ads.AdManager.getInstance(this).showBannerAd(this, findViewById(R.id.native_container), 1);
        }
    }

    /**
     * Assigned in onCreate, like titleView, and null before it.
     */
    public ImageView shareButton;
    public TextView titleView;
}
