/*
 * Shows a swipeable full-screen pager over a list of files passed in the launching intent, opening
 * at the requested position. The buttons get listener objects that receive this activity.
 * removeItem drops an entry and closes the screen once none remain. deleteMedia turns a file into
 * a MediaStore content URI and deletes it; on Android 11 and later it can fall back to a system
 * confirmation launched through deleteLauncher. Pause and resume work with
 * VD_Audio_Activity.lockPending and two static flags, so returning to the screen while a lock is
 * pending shows an interstitial and then opens the lock screen.
 */
package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_CopyPasteDownloader.vd_activity;

import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import ads.AdManager;

import base.BaseActivity;

import androidx.activity.result.contract.ActivityResultContracts.StartIntentSenderForResult;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import app.listeners2.FullViewActionClickListener;
import app.listeners2.FullViewBackClickListener;
import app.listeners2.FullViewDeleteClickListener;
import app.listeners2.FullViewPageChangeListener;
import app.listeners2.FullViewSaveClickListener;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;

import v4.DeleteResultCallback;

import app.videolist.FullViewPagerAdapter;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.R;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_OtherFun.Video_VD_VideoDownloadedActivity;

import media.MediaUris;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_downloader.vd_ui.HideFile.VD_LockScreenActivity;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_hidevideo.VD_Audio_Activity;

public class VD_FullViewActivity extends BaseActivity {

    /**
     * Filled from the "ImageDataFile" extra and handed to the adapter; removeItem edits it and
     * then tells the adapter to redraw.
     */
    public ArrayList<File> files;
    public FullViewPagerAdapter adapter;
    public ImageView backButton, deleteButton, shareButton, whatsappButton;
    public ViewPager viewPager;
    public int currentPosition = 0;
    /**
     * Static, so both flags outlive this instance; onPause sets them together and onResume acts
     * only when both are true.
     */
    public static boolean pendingLock = false;
    public static boolean lockOnResume = false;
    /**
     * Reassigned in onResume and read inside the interstitial callback to start the lock screen
     * and finish.
     */
    public VD_FullViewActivity activity;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vd_activity_full_view);

        backButton = (ImageView) findViewById(R.id.iv_back);
        deleteButton = (ImageView) findViewById(R.id.imDelete);
        shareButton = (ImageView) findViewById(R.id.imShare);
        whatsappButton = (ImageView) findViewById(R.id.imWhatsappShare);
        viewPager = (ViewPager) findViewById(R.id.vp_view);
        activity = VD_FullViewActivity.this;
        // Reads the language stored under the key "en" in the "AppLangPref" preferences and
        // applies it as the resources' locale.
        SharedPreferences prefs = getSharedPreferences("AppLangPref", MODE_PRIVATE);

        String language = prefs.getString("en", "");
        Locale locale = new Locale(language);
        Resources resources = getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;
        resources.updateConfiguration(configuration, displayMetrics);

        if (getIntent().getExtras() != null) {
            files = (ArrayList<File>) getIntent().getSerializableExtra("ImageDataFile");
            // Falls back to the first page when no "Position" extra is present.
            currentPosition = getIntent().getIntExtra("Position", 0);
        }

        adapter = new FullViewPagerAdapter(this, files, this);
        viewPager.setAdapter(adapter);
        // Runs after setAdapter, so the page index is resolved against the adapter's pages.
        viewPager.setCurrentItem(currentPosition);
        viewPager.setOnPageChangeListener(new FullViewPageChangeListener(this));

        deleteButton.setOnClickListener(new FullViewDeleteClickListener(this));
        shareButton.setOnClickListener(new FullViewActionClickListener(this));
        whatsappButton.setOnClickListener(new FullViewSaveClickListener(this));

        backButton.setOnClickListener(new FullViewBackClickListener(this));
    }

    /**
     * Requires 0 <= position < files.size(), or remove throws IndexOutOfBoundsException. For
     * example, with 3 files, removing index 1 leaves 2 and refreshes the pager; removing the only
     * remaining file closes the screen.
     */
    public final void removeItem(int position) {
        files.remove(position);
        adapter.notifyDataSetChanged();

        if (files.size() == 0) {
            finish();
        }
    }

    // Launches the system delete confirmation when direct deletion is refused
    public final ActivityResultLauncher<IntentSenderRequest> deleteLauncher = registerForActivityResult(
            new StartIntentSenderForResult(),
            new DeleteResultCallback(this)
    );

    /**
     * Picks the lookup by file name: ".webp" goes to the image helper, ".mp3" to the audio helper,
     * and anything else is treated as a video.
     */
    public final void deleteMedia(File file) {
        Uri uri = null;

        if (file.getName().endsWith(".webp")) {
            uri = MediaUris.imageUri(VD_FullViewActivity.this, file);
        } else if (file.getName().endsWith(".mp3")) {
            uri = Video_VD_VideoDownloadedActivity.audioUri(VD_FullViewActivity.this, file);
        } else {
            // Finds the video row whose stored path equals this file's absolute path; only the
            // first match is used.
            String where = MediaStore.Video.Media.DATA + "=? ";
            String[] selectionArgs = new String[] {file.getAbsolutePath()};
            Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Video.Media._ID}, where, selectionArgs, null);

            if (cursor != null && cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndex(MediaStore.Video.Media._ID);
                long id = cursor.getInt(columnIndex);
                uri = Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id + "");
            } else if (file.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Video.Media.DATA, file.getAbsolutePath());
                uri = getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
            }
            // The cursor is closed whether or not a row was found.
            if (cursor != null) {
                cursor.close();
            }
        }

        // No URI means nothing is deleted and only a short toast is shown.
        if (uri == null) {
            Toast.makeText(VD_FullViewActivity.this, "null", Toast.LENGTH_SHORT).show();
        } else {
            ContentResolver resolver = getContentResolver();

            try {
                resolver.delete(uri, null, null);
            } catch (SecurityException securityException) {
                PendingIntent intent = null;

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    ArrayList<Uri> collection = new ArrayList<>();
                    collection.add(uri);
                    intent = MediaStore.createDeleteRequest(resolver, collection);
                }

                if (intent != null) {
                    // Wraps the PendingIntent's IntentSender with no flag changes; the outcome is
                    // delivered to the DeleteResultCallback registered on deleteLauncher.
                    IntentSenderRequest request = new IntentSenderRequest.Builder(intent.getIntentSender()).setFlags(0, 0).build();
                    deleteLauncher.launch(request);
                }
            }
        }
    }

    @Override
    public final void onBackPressed() {
        // With a lock pending, the ad callback clears the flag and opens VD_Audio_Activity before
        // finishing; otherwise it only finishes.
        if (VD_Audio_Activity.lockPending) {
            AdManager.getInstance((this)).showInterstitialOnBack((this), () -> {
                VD_Audio_Activity.lockPending = false;
                startActivity(new Intent(this, VD_Audio_Activity.class));
                finish();
            }, AdManager.spareFlagK);
        } else {
            AdManager.getInstance((this)).showInterstitialOnBack((this), () -> finish(), AdManager.spareFlagK);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();

        // Records the pending lock so the next onResume of this screen diverts to the lock screen.
        if (VD_Audio_Activity.lockPending) {
            pendingLock = true;
            lockOnResume = true;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        activity = this ;

        if (pendingLock && lockOnResume) {
            AdManager.getInstance((this)).showInterstitialOnEnter((activity), () -> {
                Intent lockIntent = new Intent(activity, VD_LockScreenActivity.class);
                lockIntent.putExtra("actType", "open_it");
                activity.startActivity(lockIntent);
                activity.overridePendingTransition(0, 0);
                activity.finish();
            }, AdManager.spareFlagK);
        }
    }
}
