/*
 * Handles a tap on the WhatsApp Business button. If a Business folder grant is already saved, it
 * sets whatsappType to "WB" and shows the entry interstitial, whose BusinessImagesOpenCallback
 * opens the images screen. Otherwise it finds which Business statuses folder exists on disk and,
 * on Android 10 and up, opens the system folder picker with request code 7 for
 * VD_MainActivitycalss.onActivityResult to check and save.
 */
package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_whatsappstatussaver.vd_Activity;

import data.PrefsHelper;
import data.StoragePaths;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.storage.StorageManager;
import android.provider.DocumentsContract;
import android.view.View;
import android.widget.Toast;

import java.io.File;

import ads.AdManager;

public final class BusinessStatusClickListener implements View.OnClickListener {
    public final VD_MainActivitycalss activity;

    public BusinessStatusClickListener(VD_MainActivitycalss activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        PrefsHelper.getInstance(activity);
        // "user_kyc_business" is set true only in onActivityResult after a valid grant for request
        // code 7, so a true value lets this tap skip the picker.
        if (PrefsHelper.context.getSharedPreferences(PrefsHelper.prefsName, 0).getBoolean("user_kyc_business", false)) {
            VD_WhatsappImagesFragmentclass.whatsappType = "WB";
            AdManager.getInstance(activity).showInterstitialOnEnter(activity, new BusinessImagesOpenCallback(this), AdManager.spareFlagK);
        } else {
            File mediaFolder = new File(StoragePaths.businessDir);
            File legacyFolder = new File(StoragePaths.businessAltDir);
            String path;
            // The Android/media folder wins over the legacy one when both exist; with neither, a
            // toast is shown and the method returns before any picker or ad.
            if (mediaFolder.exists()) {
                path = "Android%2Fmedia%2Fcom.whatsapp.w4b%2FWhatsApp Business%2FMedia%2F.Statuses";
            } else if (legacyFolder.exists()) {
                path = "WhatsApp Business%2FMedia%2F.Statuses";
            } else {
                Toast.makeText(activity, "Your Business Whatsapp Is Not Installed", Toast.LENGTH_SHORT).show();
                return;
            }
            StorageManager storageManager = (StorageManager) activity.getSystemService(Context.STORAGE_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // open the folder picker directly at the statuses folder
                Intent intent = storageManager.getPrimaryStorageVolume().createOpenDocumentTreeIntent();
                Uri uri = intent.getParcelableExtra(DocumentsContract.EXTRA_INITIAL_URI);
                // Rewrites the picker's root URI as a document URI, so the picker opens inside the
                // statuses folder. If the URI ends in /root/primary, it becomes
                // /document/primary%3AWhatsApp Business%2FMedia%2F.Statuses, since "%3A" and "%2F"
                // are encoded ':' and '/'.
                uri = Uri.parse(uri.toString().replace("/root/", "/document/") + "%3A" + path);
                intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, uri);
                try {
                    activity.startActivityForResult(intent, 7);
                } catch (ActivityNotFoundException e) {
                }
            } else {
                VD_WhatsappImagesFragmentclass.whatsappType = "WB";
                AdManager.getInstance(activity).showInterstitialOnEnter(activity, new BusinessImagesOpenCallback(this), AdManager.spareFlagK);
            }
        }
    }
}
