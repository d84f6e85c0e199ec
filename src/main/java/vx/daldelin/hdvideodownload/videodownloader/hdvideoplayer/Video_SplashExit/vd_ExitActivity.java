/*
 * Exit confirmation screen: yes closes every activity in the task, no closes only this screen and
 * returns to the one below, and back does nothing, so only these two choices leave it. A banner ad
 * in native_container is shown only when exitNativeEnabled is 1.
 */
package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_SplashExit;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.R;

public class vd_ExitActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.x_activity_exit);

        // With spareFlagF 0 the ad is loaded once at creation. With 1 it is loaded in onResume
        // instead, on every resume.
        if (ads.AdManager.exitNativeEnabled == 1) {
            if (ads.AdManager.spareFlagF == 0) {
                ads.AdManager.getInstance(this).showBannerAd(this, findViewById(R.id.native_container), 2);
            }
        }


        TextView txt = findViewById(R.id.txt);
        // A TextView has to be selected before a marquee-ellipsized label will scroll.
        txt.setSelected(true);
        yesButton = findViewById(R.id.yes);
        noButton = findViewById(R.id.no);

        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finishAffinity finishes this activity and the ones below it in the same task,
                // which ends the app's visible screens.
                finishAffinity();
            }
        });

        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Disable back
    }

    @Override
    public void onResume() {
        super.onResume();

        if (ads.AdManager.exitNativeEnabled == 1) {
            if (ads.AdManager.spareFlagF == 1) {
                ads.AdManager.getInstance(this).showBannerAd(this, findViewById(R.id.native_container), 2);
            }
        }
    }
    /**
     * Assigned in onCreate and null until then.
     */
    public TextView yesButton;
    public TextView noButton;
}
