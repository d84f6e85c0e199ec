/*
 * Shows the static how-to screen with a banner, a back arrow and a fixed title. Leaving the screen
 * goes through an interstitial, and finish runs only from the ad callback's onAdClosed, so the
 * activity stays open until AdManager reports the ad closed.
 */
package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_OtherFun;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import ads.AdCallback;
import ads.AdManager;

import base.BaseActivity;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.R;

public class Video_HowTouseActivity extends BaseActivity {
  @Override  public final void onBackPressed() {
    AdManager adManager = AdManager.getInstance(this);
    final Video_HowTouseActivity activity = this;
    AdCallback callback = new AdCallback() {
      @Override
      public final void onAdClosed() {
          finish();
      }
    };
    // The super call is skipped, so finishing depends entirely on AdManager invoking onAdClosed.
    adManager.showInterstitialOnBack(activity, callback, AdManager.spareFlagK);
  }

  @Override
  public final void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    setContentView(R.layout.vd_layout_how_to);
    // spareFlagF 0 loads the banner once here. Mode 1 loads it again on every onResume. Any
    // other value shows no banner.
    if (AdManager.spareFlagF == 0) {
        AdManager.getInstance(this).showBannerAd(this, (ViewGroup) findViewById(R.id.native_container), 1);
    }
        ((ImageView) findViewById(R.id.iv_back)).setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
          // The arrow calls onBackPressed so that it shows the same interstitial as the system
          // back key.
          Video_HowTouseActivity.this.onBackPressed();
      }
    });
    ((TextView) findViewById(R.id.title_head)).setText("How To Download");
  }

  @Override
  public final void onResume() {
    super.onResume();
    if (AdManager.spareFlagF == 1) {
        // Uses the same container and banner argument as onCreate, so both modes fill one slot.
        AdManager.getInstance(this).showBannerAd(this, (ViewGroup) findViewById(R.id.native_container), 1);
    }
  }
}
