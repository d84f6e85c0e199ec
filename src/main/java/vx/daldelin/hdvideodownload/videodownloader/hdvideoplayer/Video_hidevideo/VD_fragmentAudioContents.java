/*
 * Lists the files in Download/AllHDVideos on a background task and shows them through
 * AudioListAdapter, with an AudioActionHandler built from the task. onCreate wires the views and
 * starts LoadFilesTask when items is still null. The task fills loadedItems and items, posts
 * UpdateEmptyViewTask to the UI thread, and hands the list to a new adapter. deleteMediaUris
 * removes media-store entries in a way that depends on the platform level. A pause followed by a
 * resume shows an interstitial and then opens VD_LockScreenActivity.
 */
package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_hidevideo;

import android.app.RecoverableSecurityException;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ads.AdCallback;
import ads.AdManager;

import app.files.FileItem;
import app.files.FileUtils;
import app.files.UpdateEmptyViewTask;

import base.BaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.R;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_downloader.vd_ui.HideFile.VD_LockScreenActivity;

public class VD_fragmentAudioContents extends BaseActivity {
    /**
     * Set from loadedItems by the background task; onCreate starts a load only while this is null.
     */
    public ArrayList<FileItem> items;
    public RecyclerView recyclerView;
    public LinearLayout noDataLayout;
    public FileUtils storage;
    public ProgressBar progressBar;
    /**
     * Rebuilt on each load; items then refers to this same list.
     */
    public ArrayList<FileItem> loadedItems;
    public String currentPath;
    public FileItem selectedItem;
    public int selectedIndex;
    public TextView saveButton;
    public TextView cancelButton;
    public TextView messageText;


    public final class LoadFilesTask extends AsyncTask<Void, String, ArrayList<FileItem>> {
        public final VD_fragmentAudioContents fragment = VD_fragmentAudioContents.this;

        public LoadFilesTask() {
        }

        protected void onPreExecute() {
            super.onPreExecute();
            // The spinner is shown on the UI thread before loading starts, and onPostExecute hides
            // it.
            VD_fragmentAudioContents.this.progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected ArrayList<FileItem> doInBackground(final Void... param) {
            VD_fragmentAudioContents.this.loadedItems = new ArrayList<>();
            File folder = new File(Environment.getExternalStorageDirectory().toString() + "/Download/AllHDVideos");
            // Assumes the same download folder that ShowHiddenClickListener checks before opening
            // this screen.
            File[] files = folder.listFiles();
            // Null when the folder is missing or unreadable: nothing to list then.
            if (files == null) files = new File[0];
            for (int i = 0; i < files.length; i++) {
                // Each entry keeps the file name and full path, in listFiles order, which is not
                // guaranteed to be sorted.
                VD_fragmentAudioContents.this.loadedItems.add(new FileItem(files[i].getName(), files[i].getPath()));
            }
            VD_fragmentAudioContents.this.items = VD_fragmentAudioContents.this.loadedItems;
            // UpdateEmptyViewTask is posted with runOnUiThread because views must not be touched
            // from the worker thread.
            VD_fragmentAudioContents.this.runOnUiThread(new UpdateEmptyViewTask(VD_fragmentAudioContents.this));
            return VD_fragmentAudioContents.this.items;
        }

        protected void onPostExecute(ArrayList<FileItem> items) {
            super.onPostExecute(items);
            AudioActionHandler callBack = new AudioActionHandler(this);
            // The adapter receives the list returned from doInBackground, which is the same list
            // as items.
            AudioListAdapter adapter = new AudioListAdapter(VD_fragmentAudioContents.this, items, callBack);
            VD_fragmentAudioContents.this.recyclerView.setAdapter(adapter);
            VD_fragmentAudioContents.this.progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Deletes media-store entries by platform level. API 30 and up sends one createDeleteRequest
     * for the whole list. API 29 deletes the entries one by one and, on a
     * RecoverableSecurityException, prompts the user through the exception's action intent.
     * Earlier levels delete directly. Both prompts use request code 1002, so their results arrive
     * in onActivityResult under that code. The uris list must hold Uri objects.
     */
    static public void deleteMediaUris(VD_fragmentAudioContents contents, VD_fragmentAudioContents activity, ArrayList uris) {

        ContentResolver contentResolver = activity.getContentResolver();
        if (Build.VERSION.SDK_INT >= 30) {
            // Android 11+ asks the user to confirm the deletion through a system dialog
            try {
                activity.startIntentSenderForResult(MediaStore.createDeleteRequest(contentResolver, uris).getIntentSender(), 1002, null, 0, 0, 0, null);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        } else if (Build.VERSION.SDK_INT == 29) {
            try {
                // A RecoverableSecurityException ends this loop, so Uris after the failing one are
                // not deleted in this call.
                for (Uri uri : (ArrayList<Uri>) uris) {
                    contentResolver.delete(uri, null, null);
                }
            } catch (RecoverableSecurityException e2) {
                try {
                    activity.startIntentSenderForResult(e2.getUserAction().getActionIntent().getIntentSender(), 1002, null, 0, 0, 0, null);
                } catch (IntentSender.SendIntentException s) {
                    s.printStackTrace();
                }
            }
        } else {
            Iterator it = uris.iterator();
            while (it.hasNext()) {
                contentResolver.delete((Uri) it.next(), null, null);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vd_activity_fragment_audio_contents);
        // The banner is shown at creation only when spareFlagF is 0; onResume handles the case
        // where it is 1.
        if (AdManager.spareFlagF == 0) {
            AdManager.getInstance(this).showBannerAd(this, (ViewGroup) findViewById(R.id.native_container), 2);
        }
        this.noDataLayout = findViewById(R.id.no_bank);
        TextView tvtitle = findViewById(R.id.title_head);
        tvtitle.setText("Private Folder");
        ((ImageView) findViewById(R.id.iv_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                VD_fragmentAudioContents.this.onBackPressed();
            }
        });
        this.storage = new FileUtils();

        this.progressBar = findViewById(R.id.progress);
        // The spinner starts hidden until LoadFilesTask shows it.
        this.progressBar.setVisibility(View.GONE);

        findViewById(R.id.title).setVisibility(View.GONE);

        this.recyclerView = findViewById(R.id.data_recycler);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // A new activity has items null, so each creation starts one LoadFilesTask.
        if (this.items == null) {
            new LoadFilesTask().execute();
        }

    }

    @Override
    public void onBackPressed() {
        AdManager.getInstance(this).showInterstitialOnBack(this, new AdCallback() {
            @Override
            public final void onAdClosed() {
                // This clears the lockPending flag shared with VD_Audio_Activity before finishing,
                // once the back interstitial closes.
                VD_Audio_Activity.lockPending = false;
                VD_fragmentAudioContents.this.finish();
            }
        }, AdManager.spareFlagK);
    }

    /**
     * This is an instance field, unlike the static flag in VD_Audio_Activity: it starts false for
     * each new activity and is cleared when the relock runs.
     */
    public boolean wasPaused = false;

    @Override
    public void onPause() {
        super.onPause();
        wasPaused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (AdManager.spareFlagF == 1) {
            AdManager.getInstance(this).showBannerAd(this, (ViewGroup) findViewById(R.id.native_container), 2);
        }
        // Any earlier pause of this activity leads to the interstitial and then the lock screen on
        // resume.
        if (wasPaused) {
            AdManager.getInstance(this).showInterstitialOnEnter(this, new AdCallback() {
                @Override
                public final void onAdClosed() {
                    Intent intent = new Intent(VD_fragmentAudioContents.this, VD_LockScreenActivity.class).putExtra("actType", "open_it");
                    wasPaused = false;
                    VD_Audio_Activity.lockPending = false;
                    VD_fragmentAudioContents.this.startActivity(intent);
                    VD_fragmentAudioContents.this.overridePendingTransition(0, 0);
                    // Finishing after the lock screen starts means unlocking does not return to
                    // this list.
                    VD_fragmentAudioContents.this.finish();
                }
            }, AdManager.spareFlagK);
        }
    }
}
