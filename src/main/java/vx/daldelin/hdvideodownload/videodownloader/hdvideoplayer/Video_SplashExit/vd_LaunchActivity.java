/*
 * Splash screen that keeps ads disabled while the inherited network check runs. It then picks the
 * next screen from AdManager flags and finishes itself, so back never returns here.
 */
package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_SplashExit;

import android.content.Intent;
import android.os.Bundle;

import com.downloader.hdvideo.HDVideo_SplashActivity;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.R;

public class vd_LaunchActivity extends HDVideo_SplashActivity {
    public static final int ZERO = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.x_activity_launch);

        com.downloader.hdvideo.HDVideo_AdManageApplication.isAdDisabled = true;

        checkNetworkAndProceed(this, 1, new ads.LaunchTarget() {
            @Override
            public void onProceed() {
                // Ads are turned back on only once the check lets the launch proceed.
                com.downloader.hdvideo.HDVideo_AdManageApplication.isAdDisabled = false;
                vd_LaunchActivity activity = vd_LaunchActivity.this;
                // Terms take priority: showTermsScreen 1 opens the terms screen whatever
                // spareFlagQ is. With it at 0, spareFlagQ 1 opens the start screen and any other
                // value opens the main screen.
                activity.startActivity(ads.AdManager.showTermsScreen == 1
                        ? new Intent(activity, vd_TermConditionActivity.class)
                        : ads.AdManager.spareFlagQ == 1
                        ? new Intent(activity, vd_StartActivity.class)
                        : new Intent(activity, VD_MainActivityVideos.class));
                activity.finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Disable back press during splash
    }
}
