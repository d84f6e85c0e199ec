/*
 * Handles a tap on the WhatsApp status button. With "user_kyc_status" saved as true, it sets
 * whatsappType to "WA" and shows the entry interstitial, whose WhatsappImagesOpenCallback opens
 * the images screen. Without it, it picks the WhatsApp statuses folder that exists on disk. On
 * Android 10 and up it then launches the folder picker with request code 6 for
 * VD_MainActivitycalss.onActivityResult to check and save; older versions go straight to the ad
 * and images screen.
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

public final class WhatsappStatusClickListener implements View.OnClickListener {
    public final VD_MainActivitycalss activity;

    public WhatsappStatusClickListener(VD_MainActivitycalss activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        PrefsHelper.getInstance(activity);
        if (PrefsHelper.context.getSharedPreferences(PrefsHelper.prefsName, 0).getBoolean("user_kyc_status", false)) {
            VD_WhatsappImagesFragmentclass.whatsappType = "WA";
            AdManager.getInstance(activity).showInterstitialOnEnter(activity, new WhatsappImagesOpenCallback(this), AdManager.spareFlagK);
        } else {
            File mediaFolder = new File(StoragePaths.whatsappDir);
            File legacyFolder = new File(StoragePaths.whatsappAltDir);
            String path;
            // Checks the Android/media folder first, then the legacy one. When neither exists, a
            // toast reports WhatsApp missing and the method returns before any picker or ad.
            if (mediaFolder.exists()) {
                path = "Android%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia%2F.Statuses";
            } else if (legacyFolder.exists()) {
                path = "WhatsApp%2FMedia%2F.Statuses";
            } else {
                Toast.makeText(activity, "Your Whatsapp Is Not Installed", Toast.LENGTH_SHORT).show();
                return;
            }
            StorageManager storageManager = (StorageManager) activity.getSystemService(Context.STORAGE_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // open the folder picker directly at the statuses folder
                Intent intent = storageManager.getPrimaryStorageVolume().createOpenDocumentTreeIntent();
                Uri uri = intent.getParcelableExtra(DocumentsContract.EXTRA_INITIAL_URI);
                // Rewrites the picker's initial root URI as a document URI, so the picker starts
                // in the statuses folder. If it ends in /root/primary, it becomes
                // /document/primary%3AWhatsApp%2FMedia%2F.Statuses, with "%3A" and "%2F" as
                // encoded ':' and '/'.
                uri = Uri.parse(uri.toString().replace("/root/", "/document/") + "%3A" + path);
                intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, uri);
                try {
                    activity.startActivityForResult(intent, 6);
                } catch (ActivityNotFoundException e) {
                }
            } else {
                VD_WhatsappImagesFragmentclass.whatsappType = "WA";
                AdManager.getInstance(activity).showInterstitialOnEnter(activity, new WhatsappImagesOpenCallback(this), AdManager.spareFlagK);
            }
        }
    }
}
