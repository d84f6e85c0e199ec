/*
 * Full-screen house interstitial built from an AdConfig that start() hands over through static
 * fields. onCreate loads the icon and media images with Glide and wires the close button. Closing,
 * or failing to bind the ad, preloads the next interstitial, finishes the screen and delivers
 * onAdClosed once. Back presses do nothing, so the close button is the user's way out.
 */
package com.downloader.hdvideo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ads.AdCallback;
import ads.AdConfig;
import ads.AdManager;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.R;

public class HDVideo_CustomIntAds_Activity extends AppCompatActivity {
    /**
     * Static hand-off from start() to onCreate. pendingAd stays set after use, while
     * pendingCallback is cleared once it has been delivered.
     */
    public static AdConfig pendingAd;
    public static AdCallback pendingCallback;

    public ImageView mediaView;

    /**
     * Both fields are set before the activity starts, because onCreate reads them rather than
     * reading intent extras.
     */
    public static void start(Activity source, AdCallback cb, AdConfig ad) {
        pendingAd = ad;
        pendingCallback = cb;
        Intent intent = new Intent(source, HDVideo_CustomIntAds_Activity.class);
        source.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // back press is ignored on this screen
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.cmv_cust_int);

        LinearLayout llPersonalAd = findViewById(R.id.llPersonalAd);
        LinearLayout llPersonalAdCenter = findViewById(R.id.llPersonalAdCenter);

        boolean bound = false;
        if (pendingAd != null) {
            try {
                mediaView = findViewById(R.id.native_ad_media);
                TextView nativeAdTitle = findViewById(R.id.native_ad_title);
                TextView nativeAdSocialContext = findViewById(R.id.native_ad_social_context);

                TextView txtRate = findViewById(R.id.txt_rate);
                TextView txtDownload = findViewById(R.id.txt_download);

                TextView nativeAdCallToAction = findViewById(R.id.native_ad_call_to_action);
                // The configured color is read without a leading '#', so "FF0000" becomes
                // "#FF0000". A value that cannot be parsed throws, the catch below takes it, and
                // the ad stays unbound.
                nativeAdCallToAction.setBackgroundColor(Color.parseColor("#" + AdManager.buttonBackgroundColor));

                LinearLayout adPersonalCloseBtn = findViewById(R.id.adPersonalCloseBtn);
                LinearLayout userCount = findViewById(R.id.userCount);
                LinearLayout adPersonalLlPlayStore = findViewById(R.id.adPersonalLlPlayStore);

                TextView querkaText = findViewById(R.id.querkaText);
                RatingBar rateBar = findViewById(R.id.ad_stars);

                RelativeLayout relativeLayout = findViewById(R.id.int_bg);

                Glide.with(this)
                        .load(pendingAd.getIconUrl())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into((ImageView) findViewById(R.id.native_ad_icon));

                Glide.with(this)
                        .load(pendingAd.getMediaUrl())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(mediaView);
                // Reached only if every lookup and both image requests ran without throwing.
                bound = true;

            } catch (Exception e) {
                // ignored
            }
        }

        // The close button ends the screen and delivers the callback. With no ad bound, it ends at
        // once.
        findViewById(R.id.adPersonalCloseBtn).setOnClickListener(v -> closeAndNotify());
        // Without a bound ad the screen closes at once, so the caller's callback still fires.
        if (!bound) {
            closeAndNotify();
        }
    }

    /**
     * The view is made visible only when the fade ends, through FadeInListener.
     */
    public void fadeIn(final View view) {
        final Animation animation = AnimationUtils.loadAnimation(this, R.anim.cmv_fade_in);
        view.startAnimation(animation);
        animation.setAnimationListener(new FadeInListener(view));
    }

    public void closeAndNotify() {
        // The next interstitial is preloaded before the screen finishes, so a later show has an ad
        // ready.
        AdManager.getInstance(this).preloadInterstitial(this);

        finish();
        // Cleared after one delivery, so a second close does not notify the caller again.
        if (pendingCallback != null) {
            pendingCallback.onAdClosed();
            pendingCallback = null;
        }
    }
}
