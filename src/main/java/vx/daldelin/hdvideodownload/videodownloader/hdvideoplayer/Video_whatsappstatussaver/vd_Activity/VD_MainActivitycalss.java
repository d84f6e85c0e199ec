/*
 * Main status-downloader screen. It wires its three image buttons to click listeners for WhatsApp
 * statuses, Business statuses and saved files, and receives the folder-picker results those
 * listeners request. Request code 6 carries a WhatsApp folder and 7 a Business one. A valid pick
 * is saved to preferences so later taps skip the picker, and then the images screen opens with
 * whatsappType "WA" or "WB". Leaving goes through a back interstitial before finish.
 */
package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_whatsappstatussaver.vd_Activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import ads.AdManager;
import ads.AdCallback;

import data.PrefsHelper;
import data.StoragePaths;

import base.BaseActivity;

import java.io.File;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.R;

@SuppressLint("WrongConstant")
public class VD_MainActivitycalss extends BaseActivity {

    /**
     * Each of the three image views acts as a button; onCreate gives each its own listener, which
     * keeps a reference to this activity.
     */
    public ImageView statusView, businessStatusView, saveView;
    public ImageView backView;
    public TextView titleView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.vd_activity_mainclass);
        // With spareFlagF 0 the banner is shown once here. Mode 1 shows it in onResume instead,
        // so it is refreshed on every return.
        if (AdManager.spareFlagF == 0) {
            AdManager.getInstance(this).showBannerAd(this, findViewById(R.id.native_container), 2);
        }

        backView = findViewById(R.id.iv_back);
        titleView = findViewById(R.id.title_head);
        titleView.setSelected(true);
        titleView.setText("Status Downloader");
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                onBackPressed();
            }
        });
        statusView = this.findViewById(R.id.linearstatus);
        businessStatusView = this.findViewById(R.id.linearbusinessstatus);
        saveView = this.findViewById(R.id.linearsave);

        // The shared output folder is set to DCIM/StatusDownloaderNew on every create, before the
        // listeners are attached, so it is assigned before any tap here can open another screen.
        StoragePaths.outputDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + File.separator + "StatusDownloaderNew";

        statusView.setOnClickListener(new WhatsappStatusClickListener(this));
        businessStatusView.setOnClickListener(new BusinessStatusClickListener(this));
        saveView.setOnClickListener(new SavedFilesClickListener(this));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 6 comes from WhatsappStatusClickListener. The picked folder must end in
        // ".Statuses"; any other pick clears "user_details" and "user_kyc_status", so the next tap
        // shows the picker again.
        if (resultCode == RESULT_OK && requestCode == 6) {
            if (data != null) {
                Uri uri = data.getData();
                if (!uri.getPath().endsWith(".Statuses")) {
                    Toast.makeText(this, R.string.wrong_path, 0).show();
                    PrefsHelper.getInstance(this).putString("user_details", "");
                    PrefsHelper.getInstance(this).putBoolean("user_kyc_status", false);
                    return;
                }
                // Only the read and write bits of the result flags are kept. A value of 0 means
                // neither was granted, which falls to the else branch and clears the saved state.
                final int takeFlags = data.getFlags() & (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                this.getContentResolver().takePersistableUriPermission(uri, takeFlags);
                if (takeFlags > 0) {
                    // Setting the flag true here is what lets WhatsappStatusClickListener skip the
                    // picker on later taps.
                    PrefsHelper.getInstance(this).putString("user_details", uri.toString());
                    PrefsHelper.getInstance(this).putBoolean("user_kyc_status", true);
                    VD_WhatsappImagesFragmentclass.whatsappType = "WA";
                    startActivity(new Intent(this, VD_WhatsappImagesFragmentclass.class));
                } else {
                    Toast.makeText(this, R.string.please_allow_function, 0).show();
                    PrefsHelper.getInstance(this).putString("user_details", "");
                    PrefsHelper.getInstance(this).putBoolean("user_kyc_status", false);
                }
            }
        }

        // Same steps as code 6, but for BusinessStatusClickListener's pick, using the
        // "user_details_business" and "user_kyc_business" keys and type "WB".
        if (resultCode == RESULT_OK && requestCode == 7) {
            if (data != null) {
                Uri uri = data.getData();
                if (!uri.getPath().endsWith(".Statuses")) {
                    Toast.makeText(this, R.string.wrong_path, 0).show();
                    PrefsHelper.getInstance(this).putString("user_details_business", "");
                    PrefsHelper.getInstance(this).putBoolean("user_kyc_business", false);
                    return;
                }
                final int takeFlags = data.getFlags() & (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                this.getContentResolver().takePersistableUriPermission(uri, takeFlags);
                if (takeFlags > 0) {
                    PrefsHelper.getInstance(this).putString("user_details_business", uri.toString());
                    PrefsHelper.getInstance(this).putBoolean("user_kyc_business", true);
                    VD_WhatsappImagesFragmentclass.whatsappType = "WB";
                    startActivity(new Intent(this, VD_WhatsappImagesFragmentclass.class));
                } else {
                    Toast.makeText(this, R.string.please_allow_function, 0).show();
                    PrefsHelper.getInstance(this).putString("user_details_business", "");
                    PrefsHelper.getInstance(this).putBoolean("user_kyc_business", false);
                }
            }
        }
    }

    @Override
    public final void onBackPressed() {
        // finish is called only from onAdClosed, so closing the screen waits on the ad manager's
        // callback.
        AdManager.getInstance(this).showInterstitialOnBack(this, new AdCallback() {
            @Override
            public final void onAdClosed() {
                finish();
            }
        }, AdManager.spareFlagK);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 10:
                if (grantResults.length > 0) {
                    int readResult = grantResults[0];
                }
                break;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (AdManager.spareFlagF == 1) {
            AdManager.getInstance(this).showBannerAd(this, findViewById(R.id.native_container), 2);
        }
    }
}
