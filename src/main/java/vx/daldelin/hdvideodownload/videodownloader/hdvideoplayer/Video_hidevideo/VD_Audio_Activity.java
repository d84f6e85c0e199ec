/*
 * Shows the videos kept in the hidden folder and sends the user back through a lock screen after
 * leaving it. onCreate sets the folder path in the static FileUtils.hiddenVideosFolder and creates
 * the folder if missing. onResume lists that folder into the RecyclerView on every return and
 * switches to the empty layout when it holds no files. onPause sets the static lockPending and
 * wasPaused flags, so the next onResume shows an interstitial and then opens
 * VD_LockScreenActivity. DeleteFileTask works on selectedPath and UnhideFileTask on
 * files[selectedIndex], so these must be set before either task runs; both relist the folder when
 * done.
 */
package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_hidevideo;

import android.app.ProgressDialog;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.karumi.dexter.Dexter;

import ads.AdCallback;
import ads.AdManager;

import app.files.FileUtils;
import app.files.HiddenFilesAdapter;
import app.files.HiddenFilesHost;
import app.files.MultiPermissionListener;
import app.files.PermissionErrorHandler;

import base.BaseActivity;

import java.io.File;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.R;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_downloader.vd_ui.HideFile.VD_LockScreenActivity;

public class VD_Audio_Activity extends BaseActivity implements HiddenFilesHost {
    /**
     * This is static so VD_fragmentAudioContents can clear it too. It is set in onPause and
     * cleared when a back or relock flow completes.
     */
    public static boolean lockPending = false;
    /**
     * Set to true in onPause and not cleared anywhere here, so after the first pause the relock in
     * onResume depends on lockPending alone.
     */
    public static boolean wasPaused = false;

    public FileUtils storage;
    public RecyclerView recyclerView;
    public LinearLayout noDataLayout;
    /**
     * Index of the entry UnhideFileTask moves; it is only meaningful against the array currently
     * held in files.
     */
    public int selectedIndex;
    public TextView cancelButton;
    /**
     * Latest listing of the hidden folder, replaced on each resume and after each task; it is null
     * when listFiles fails.
     */
    public File[] files;
    public TextView messageText;
    /**
     * Path of the file DeleteFileTask removes.
     */
    public String selectedPath;
    public TextView saveButton;

    public VD_Audio_Activity() {
    }

    /**
     * Chooses permissions by platform level. For example, API 34 asks for READ_MEDIA_IMAGES and
     * READ_MEDIA_VIDEO, API 28 asks for the external storage read and write pair, and below 23 the
     * array stays empty. Dexter delivers its callbacks on the calling thread;
     * MultiPermissionListener gets the result and PermissionErrorHandler gets targetClass.
     */
    public static void requestStoragePermissions(VD_Audio_Activity activity, Class targetClass) {
        String[] permissions = new String[0];
        int sdkVersion = Build.VERSION.SDK_INT;
        if (sdkVersion >= 33) {
            permissions = new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO"};
        } else if (sdkVersion >= 23) {
            permissions = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
        }
        Dexter.withContext(activity).withPermissions(permissions).withListener(new MultiPermissionListener(activity))
                .withErrorListener(new PermissionErrorHandler(activity, targetClass)).onSameThread().check();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The banner is shown here only when spareFlagF is 1; onCreate covers the case where it is
        // 0.
        if (AdManager.spareFlagF == 1) {
            AdManager.getInstance(this).showBannerAd(this, (ViewGroup) findViewById(R.id.native_container), 2);
        }
        // Both flags set means the screen was paused earlier. After the interstitial closes, the
        // lock screen opens with actType open_it and this activity finishes.
        if (lockPending && wasPaused) {
            AdManager.getInstance(this).showInterstitialOnEnter(this, new AdCallback() {
                @Override
                public final void onAdClosed() {
                    lockPending = false;
                    VD_Audio_Activity.this.startActivity(new Intent(VD_Audio_Activity.this, VD_LockScreenActivity.class).putExtra("actType", "open_it"));
                    // Passing zero for both animations swaps to the lock screen with no visible
                    // transition.
                    VD_Audio_Activity.this.overridePendingTransition(0, 0);
                    VD_Audio_Activity.this.finish();
                }
            }, AdManager.spareFlagK);
        }
        // onCreate always runs before the first onResume, so hiddenVideosFolder is already set
        // here.
        File[] listFiles = FileUtils.hiddenVideosFolder.listFiles();
        this.files = listFiles;
        // listFiles returns null when the folder cannot be read; the list and the empty layout are
        // then left as they were.
        if (listFiles != null) {
            // A new layout manager and adapter are built on each resume, so the list shows the
            // folder as it was at this resume.
            this.recyclerView.setLayoutManager(new LinearLayoutManager(VD_Audio_Activity.this));
            HiddenFilesAdapter adapter = new HiddenFilesAdapter(this, this.files, this);
            this.recyclerView.setAdapter(adapter);
            if (this.files.length == 0) {
                // An empty folder shows the no-data layout instead of the list.
                this.recyclerView.setVisibility(View.GONE);
                this.noDataLayout.setVisibility(View.VISIBLE);
            } else {
                this.recyclerView.setVisibility(View.VISIBLE);
                this.noDataLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The activity finishes only inside onAdClosed, after lockPending is cleared.
        AdManager.getInstance(this).showInterstitialOnBack(this, new AdCallback() {
            @Override
            public final void onAdClosed() {
                VD_Audio_Activity.lockPending = false;
                VD_Audio_Activity.this.finish();
            }
        }, AdManager.spareFlagK);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vd_activity_audio);

        // The banner is shown at creation only when spareFlagF is 0; onResume handles the case
        // where it is 1.
        if (AdManager.spareFlagF == 0) {
            AdManager.getInstance(this).showBannerAd(this, (ViewGroup) findViewById(R.id.native_container), 2);
        }
        // The path is picturesDir, then hiddenFolderName, then videosFolderName. onResume and both
        // tasks read this shared static field.
        FileUtils.hiddenVideosFolder = new File(FileUtils.picturesDir + File.separator + FileUtils.hiddenFolderName + File.separator + FileUtils.videosFolderName);
        File hiddenFolder = FileUtils.hiddenVideosFolder;
        // The folder is created on first use; mkdirs also builds any missing parent folders.
        if (!hiddenFolder.exists()) {
            File folder = new File(hiddenFolder + File.separator);
            if (!folder.exists()) {
                folder.mkdir();
                folder.mkdirs();
            }
        }
        this.storage = new FileUtils();
        this.recyclerView = findViewById(R.id.recyclerview);
        this.noDataLayout = findViewById(R.id.no_bank);
        ((ImageView) findViewById(R.id.iv_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // The toolbar back icon goes through onBackPressed, so it gets the same
                // interstitial as the system back key.
                VD_Audio_Activity.this.onBackPressed();
            }
        });

        ((ImageView) findViewById(R.id.btnAudio)).setOnClickListener(new ShowHiddenClickListener(this));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Marks that the screen left the foreground, which arms the relock check in the next
        // onResume.
        lockPending = true;
        wasPaused = true;
    }

    /**
     * Deletes the file at selectedPath on a worker thread behind a non-cancelable progress dialog.
     * It then rescans that path and relists the folder on the UI thread.
     */
    public class DeleteFileTask extends AsyncTask<Void, Void, Void> {
        public ProgressDialog progressDialog = null;

        protected Void doInBackground(Void... params) {
            try {
                File toDelete = new File(selectedPath);
                // If the file is already gone, nothing is deleted or scanned, and onPostExecute
                // runs the same way.
                if (toDelete.exists()) {
                    new File(selectedPath).delete();
                    // Scanning the removed path lets the media store update its entry;
                    // DeleteScanListener ignores the result.
                    MediaScannerConnection.scanFile(getApplicationContext(), new String[]{toDelete.getAbsolutePath()}, null, new DeleteScanListener());
                }
            } catch (Exception e) {
                // Failures are only logged, and the dialog is still dismissed in onPostExecute.
                e.printStackTrace();
            }
            return null;
        }

        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            this.progressDialog.dismiss();
            VD_Audio_Activity.this.files = null;
            // The folder is relisted so the new adapter shows its state after the deletion.
            VD_Audio_Activity.this.files = FileUtils.hiddenVideosFolder.listFiles();
            if (VD_Audio_Activity.this.files != null) {
                VD_Audio_Activity.this.recyclerView.setLayoutManager(new LinearLayoutManager(VD_Audio_Activity.this));
                HiddenFilesAdapter adapter = new HiddenFilesAdapter(VD_Audio_Activity.this, VD_Audio_Activity.this.files, VD_Audio_Activity.this);
                VD_Audio_Activity.this.recyclerView.setAdapter(adapter);
            }
            Toast.makeText(VD_Audio_Activity.this.getApplicationContext(), "Successfully Deleted", Toast.LENGTH_SHORT).show();
            // When the folder is empty, the list is replaced by the no-data layout, as in
            // onResume.
            if (VD_Audio_Activity.this.files.length == 0) {
                VD_Audio_Activity.this.recyclerView.setVisibility(View.GONE);
                VD_Audio_Activity.this.noDataLayout.setVisibility(View.VISIBLE);
                return;
            }
            VD_Audio_Activity.this.recyclerView.setVisibility(View.VISIBLE);
            VD_Audio_Activity.this.noDataLayout.setVisibility(View.GONE);
        }

        protected void onPreExecute() {
            super.onPreExecute();
            this.progressDialog = new ProgressDialog(VD_Audio_Activity.this);
            this.progressDialog.setCancelable(false);
            this.progressDialog.setMessage("Please wait...");
            this.progressDialog.show();
        }
    }

    /**
     * Moves files[selectedIndex] from the hidden folder to Download/AllHDVideos by copying it and
     * then deleting the hidden copy. This runs on a worker thread behind a non-cancelable dialog.
     */
    public class UnhideFileTask extends AsyncTask<Void, Void, Void> {
        public ProgressDialog progressDialog = null;

        protected Void doInBackground(Void... params) {
            try {
                String unhidePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString() + "/AllHDVideos";
                // selectedIndex must be a valid index into the current files array; otherwise the
                // exception is caught and only logged.
                File source = VD_Audio_Activity.this.files[VD_Audio_Activity.this.selectedIndex];
                // outFile and outPath name the same target: the source's file name inside the
                // public folder. For example, a hidden clip.mp4 becomes
                // Download/AllHDVideos/clip.mp4.
                File outFile = new File(unhidePath, new File(source.getPath()).getName());
                String outPath = unhidePath + File.separator + new File(source.getPath()).getName();
                String path = source.getPath();
                boolean isCopied = FileUtils.copyFile(path, outPath);
                // The hidden copy is deleted only after copyFile reports success, so a failed copy
                // leaves the file in the hidden folder.
                if (isCopied) {
                    new File(source.getPath()).delete();
                }
                // The target path is scanned even when the copy failed, which registers any
                // restored file with the media store.
                MediaScannerConnection.scanFile(VD_Audio_Activity.this.getApplicationContext(), new String[]{outFile.getAbsolutePath()}, null, new UnhideScanListener());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            this.progressDialog.dismiss();
            VD_Audio_Activity.this.files = null;
            // Relisting shows the hidden folder without the moved file.
            VD_Audio_Activity.this.files = FileUtils.hiddenVideosFolder.listFiles();
            if (VD_Audio_Activity.this.files != null) {
                VD_Audio_Activity.this.recyclerView.setLayoutManager(new LinearLayoutManager(VD_Audio_Activity.this));
                HiddenFilesAdapter adapter = new HiddenFilesAdapter(VD_Audio_Activity.this, VD_Audio_Activity.this.files, VD_Audio_Activity.this);
                VD_Audio_Activity.this.recyclerView.setAdapter(adapter);
            }
            Toast.makeText(VD_Audio_Activity.this.getApplicationContext(), "successfully Unhide", Toast.LENGTH_SHORT).show();
            // With the last hidden file gone, the list is replaced by the no-data layout.
            if (VD_Audio_Activity.this.files.length == 0) {
                VD_Audio_Activity.this.recyclerView.setVisibility(View.GONE);
                VD_Audio_Activity.this.noDataLayout.setVisibility(View.VISIBLE);
                return;
            }
            VD_Audio_Activity.this.recyclerView.setVisibility(View.VISIBLE);
            VD_Audio_Activity.this.noDataLayout.setVisibility(View.GONE);
        }

        protected void onPreExecute() {
            super.onPreExecute();
            this.progressDialog = new ProgressDialog(VD_Audio_Activity.this);
            this.progressDialog.setCancelable(false);
            this.progressDialog.setMessage("Please wait...");
            this.progressDialog.show();
        }
    }
}
