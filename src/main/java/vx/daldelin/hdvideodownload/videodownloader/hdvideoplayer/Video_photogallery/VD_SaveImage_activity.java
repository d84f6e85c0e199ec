/*
 * Shows one image and a title, both read from stored preferences. Glide loads the value under
 * image1 into the image view with the launcher icon as placeholder, and the value under image
 * becomes the header text. Back from the toolbar arrow or from the system goes through the ad
 * manager, and the screen closes only when its callback fires.
 */
package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_photogallery;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import ads.AdCallback;
import ads.AdManager;

import prefs.PreferenceHelper;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.R;

public class VD_SaveImage_activity extends AppCompatActivity {

    public ImageView imageView;
    public TextView title;
    public PreferenceHelper preferenceHelper;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vd_activity_save_image);

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the toolbar arrow through the overridden back handling, so both ways out
                // share the ad step.
                onBackPressed();
            }
        });

        imageView = findViewById(R.id.retriveimage);
        title = findViewById(R.id.title_head);

        preferenceHelper = PreferenceHelper.getInstance(this);

        // The placeholder shows while loading; when image1 is not stored, the fallback string
        // given to getString is passed to Glide instead.
        com.bumptech.glide.Glide.with(VD_SaveImage_activity.this)
                .load(preferenceHelper.preferences.getString("image1", "ass"))
                .apply(new com.bumptech.glide.request.RequestOptions().placeholder(R.mipmap.ic_launcher))
                .into(imageView);

        title.setText(preferenceHelper.preferences.getString("image", "ass1"));
    }


    @Override
    public final void onBackPressed() {
        // finish runs only in onAdClosed, so the screen stays open until the ad flow reports
        // completion.
        AdManager.getInstance(this).showInterstitialOnBack(this, new AdCallback() {
            @Override
            public void onAdClosed() {
                finish();
            }
        }, AdManager.spareFlagK);
    }
}
