/*
 * Lists the files in the Download/AllHDVideos folder of external storage in reversed listing
 * order, and holds the steps to hide or delete them. onResume rebuilds the file array, the list
 * and the VideoAdapter each time the screen appears. HideFilesTask copies the selected file into
 * the hidden videos folder off the UI thread and then rebuilds the same views in onPostExecute.
 * Deletion goes through MediaStore content URIs and falls back to a system confirmation request
 * when the platform raises a security error. Back, two tab buttons and the back arrow all leave
 * through an interstitial ad.
 */
package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_OtherFun;

import android.app.Dialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.app.RecoverableSecurityException;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.IntentSender;
import android.database.Cursor;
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ads.AdCallback;
import ads.AdManager;

import base.BaseActivity;

import callbacks.DeleteResultCallback;

import androidx.activity.result.contract.ActivityResultContracts.StartIntentSenderForResult;

import downloads.VideoAdapter;

import app.files.FileUtils;

import java.io.File;

import static media.MediaUris.imageUri;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import listener.ActivityListener;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.R;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_SplashExit.VD_MainActivityVideos;

public class Video_VD_VideoDownloadedActivity extends BaseActivity implements ActivityListener {
  public static final int DEFAULT_MODE = 0;
  public final ActivityResultLauncher<IntentSenderRequest> deleteLauncher;
  public VideoAdapter adapter;
  public LinearLayout emptyLayout;
  /**
   * Mirrors downloadedFiles as a mutable list in the same reversed order; doInBackground checks
   * that it is non-empty before copying.
   */
  public ArrayList<File> fileList;
  public File[] downloadedFiles;
  public FileUtils fileHelper;
  public RecyclerView recyclerView;
  public int pendingDeletePosition;
  /**
   * Absolute path of the file that HideFilesTask copies; it must be set before the task runs.
   */
  public String selectedPath;
  public TextView saveButton;
  public TextView cancelButton;
  public int selectedPosition;
  public TextView messageText;

  /**
   * The launcher is registered in the constructor because a result launcher must be registered
   * before the activity is created; deletion results go to DeleteResultCallback.
   */
  public Video_VD_VideoDownloadedActivity() {
    StartIntentSenderForResult contract = new StartIntentSenderForResult();
    deleteLauncher = registerForActivityResult(contract, new DeleteResultCallback(this));
  }

  public static Uri audioUri(Context context, File file) {
    String path = file.getAbsolutePath();
    Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[]{"_id"}, "_data=? ", new String[]{path}, null);
    if (cursor != null && cursor.moveToFirst()) {
      return Uri.withAppendedPath(Uri.parse("content://media/external/audio/media"), String.valueOf(cursor.getInt(cursor.getColumnIndex("_id"))));
    } else if (file.exists()) {
      ContentValues contentValues = new ContentValues();
      contentValues.put("_data", path);
      return context.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, contentValues);
    } else {
      return null;
    }
  }

  public final void deleteFile(File file) {
    Uri uri;

    // The extension picks the MediaStore table: .webp goes to images, .mp3 to audio, and any other
    // name, such as a.mp4, to video. The match is case-sensitive, so A.MP3 is looked up as video.
    if (file.getName().endsWith(".webp")) {
      uri = imageUri(this, file);
    } else if (file.getName().endsWith(".mp3")) {
      uri = audioUri(this, file);
    } else {
      String path = file.getAbsolutePath();
      Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{"_id"}, "_data=? ", new String[]{path}, null);
      if (cursor != null && cursor.moveToFirst()) {
        String id = String.valueOf(cursor.getInt(cursor.getColumnIndex("_id")));
        uri = Uri.withAppendedPath(Uri.parse("content://media/external/video/media"), id);
      } else if (file.exists()) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("_data", path);
        uri = getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues);
      } else {
        uri = null;
      }
    }
    if (uri == null) {
      // A null URI means the file was neither indexed nor on disk (or the lookup returned none),
      // and only a toast is shown.
      Toast.makeText(this, "null", Toast.LENGTH_SHORT).show();
    } else {
      ContentResolver contentResolver = getContentResolver();
      try {
        contentResolver.delete(uri, null, null);
      } catch (SecurityException e) {
        PendingIntent createDeleteRequest;
        // Below API 30 no delete request is built, so the security error ends the attempt with
        // nothing deleted.
        if (Build.VERSION.SDK_INT >= 30) {
          ArrayList<Uri> arrayList = new ArrayList<>();
          arrayList.add(uri);
          createDeleteRequest = MediaStore.createDeleteRequest(contentResolver, arrayList);
        } else {
          createDeleteRequest = null;
        }
        if (createDeleteRequest != null) {
          IntentSender intentSender = createDeleteRequest.getIntentSender();
          // Ask the user to confirm the deletion through the system dialog.
          IntentSenderRequest request = new IntentSenderRequest.Builder(intentSender).setFlags(0, 0).build();
          deleteLauncher.launch(request);
        }
      }
    }
  }

  @Override
  public final void onBackPressed() {
    AdManager adManager = AdManager.getInstance(this);
    final Video_VD_VideoDownloadedActivity activity = this;

    AdCallback callback = new AdCallback() {
      @Override
      public final void onAdClosed() {
        finish();
      }
    };
    // The super call is skipped; the activity finishes only when AdManager calls onAdClosed.
    adManager.showInterstitialOnBack(activity, callback, AdManager.spareFlagK);
  }

  @Override
  public final void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    setContentView(R.layout.vd_activity_video_downloaded);
    if (AdManager.spareFlagF == 0) {
      AdManager.getInstance(this).showBannerAd(this, (ViewGroup) findViewById(R.id.native_container), 2);
    }
    ((LinearLayout) findViewById(R.id.realtiveTab1)).setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
        // The flag is raised before onBackPressed, so it is already set when the activity finishes
        // after the ad.
        VD_MainActivityVideos.switchToHomeTab = true;
        Video_VD_VideoDownloadedActivity.this.onBackPressed();
        Video_VD_VideoDownloadedActivity.this.overridePendingTransition(0, 0);
      }
    });
    ((LinearLayout) findViewById(R.id.realtiveTab3)).setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
        Video_VD_VideoDownloadedActivity.this.onBackPressed();
        Video_VD_VideoDownloadedActivity.this.overridePendingTransition(0, 0);
      }
    });
    ((LinearLayout) findViewById(R.id.realtive4)).setOnClickListener(new HideClickListener(this));
    recyclerView = (RecyclerView) findViewById(R.id.rl_audio);
    emptyLayout = (LinearLayout) findViewById(R.id.no_bank);
    ((ImageView) findViewById(R.id.iv_back)).setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
        Video_VD_VideoDownloadedActivity.this.onBackPressed();
      }
    });


    ((TextView) findViewById(R.id.title_head)).setText("Download");
  }

  @Override
  public final void onResume() {
    super.onResume();
    if (AdManager.spareFlagF == 1) {
      AdManager.getInstance(this).showBannerAd(this, (ViewGroup) findViewById(R.id.native_container), 2);
    }
    // The listing is redone on every resume, so files added or removed while the screen was away
    // appear; listFiles returns null when the folder is missing or unreadable.
    File[] listFiles = new File(Environment.getExternalStorageDirectory().toString() + "/Download/" + "AllHDVideos").listFiles();
    this.downloadedFiles = listFiles;
    if (listFiles != null) {
      // Arrays.asList is backed by the array, so reversing the list reverses listFiles in place: a
      // listing [a, b, c] becomes [c, b, a] in both downloadedFiles and the new fileList.
      Collections.reverse(Arrays.asList(listFiles));
      this.fileList = new ArrayList<>(Arrays.asList(this.downloadedFiles));
    }
    this.fileHelper = new FileUtils();
    // A null listing skips the adapter entirely and falls through to the empty view; an empty
    // array gets an adapter but also ends on the empty view.
    if (this.downloadedFiles != null) {
      this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
      VideoAdapter videoAdapter = new VideoAdapter(this, this.downloadedFiles, this);
      this.adapter = videoAdapter;
      this.recyclerView.setAdapter(videoAdapter);
      if (this.downloadedFiles.length != 0) {
        this.recyclerView.setVisibility(View.VISIBLE);
        this.emptyLayout.setVisibility(View.GONE);
        return;
      }
    }
    this.recyclerView.setVisibility(View.GONE);
    this.emptyLayout.setVisibility(View.VISIBLE);
  }

  /**
   * Hides the file at selectedPath by copying it into the hidden videos folder. onPreExecute shows
   * a progress dialog, doInBackground copies the file and, on success, hands fileList to
   * MediaUriResolver on the UI thread, and onPostExecute reloads the folder listing, reports the
   * outcome and sets visibility.
   */
  public final class HideFilesTask extends AsyncTask {
    public final Video_VD_VideoDownloadedActivity activity = Video_VD_VideoDownloadedActivity.this;
    public ProgressDialog progressDialog = null;
    /**
     * Written in doInBackground and read in onPostExecute, which AsyncTask runs after the
     * background work completes.
     */
    public boolean copied = false;

    /**
     * Deletes the given content URIs according to platform level. API 30 and above asks the user
     * through a MediaStore delete request with request code 1002. API 29 deletes directly and, on
     * RecoverableSecurityException, launches the exception's user action with the same code, so
     * the loop stops at the first failing URI. Lower levels delete each URI directly without
     * catching anything.
     */
    public static void requestDelete(HideFilesTask hideFilesTask, Video_VD_VideoDownloadedActivity activity, ArrayList uris) {
      ContentResolver contentResolver = activity.getContentResolver();
      if (Build.VERSION.SDK_INT >= 30) {
        PendingIntent createDeleteRequest = MediaStore.createDeleteRequest(contentResolver, uris);
        try {
          activity.startIntentSenderForResult(createDeleteRequest.getIntentSender(), 1002, null, 0, 0, 0, null);
        } catch (IntentSender.SendIntentException e) {
          e.printStackTrace();
        }
      } else if (Build.VERSION.SDK_INT != 29) {
        for (Uri uri : (ArrayList<Uri>) uris) {
          contentResolver.delete(uri, null, null);
        }
      } else {
        try {
          for (Uri uri : (ArrayList<Uri>) uris) {
            contentResolver.delete(uri, null, null);
          }
        } catch (RecoverableSecurityException e2) {
          IntentSender intentSender = e2.getUserAction().getActionIntent().getIntentSender();
          try {
            activity.startIntentSenderForResult(intentSender, 1002, null, 0, 0, 0, null);
          } catch (IntentSender.SendIntentException e3) {
            e3.printStackTrace();
          }
        }
      }
    }

    @Override
    public final Object doInBackground(Object[] objArr) {
      try {
        // The folder path is rebuilt and created on every run; mkdirs returns false without
        // throwing when the folder already exists, so the copy still proceeds.
        FileUtils.hiddenVideosFolder = new File(FileUtils.picturesDir + File.separator + FileUtils.hiddenFolderName + File.separator + FileUtils.videosFolderName);
        FileUtils.hiddenVideosFolder.mkdirs();
        // An empty fileList skips the copy, leaving copied false so that onPostExecute reports
        // failure.
        if (activity.fileList.size() != 0) {
          StringBuilder sb = new StringBuilder();
          sb.append(FileUtils.hiddenVideosFolder);
          sb.append(File.separator);
          // The copy keeps the source name, for example .../AllHDVideos/a.mp4 becomes
          // hiddenVideosFolder/a.mp4.
          sb.append(new File(activity.selectedPath).getName());
          String targetPath = sb.toString();
          String sourcePath = activity.selectedPath;
          copied = FileUtils.copyFile(sourcePath, targetPath);
          ArrayList<File> list = activity.fileList;
          // fileList is handed to MediaUriResolver on the UI thread; the original is deleted only
          // when the copy worked.
          if (copied) activity.runOnUiThread(new MediaUriResolver(this, list));
        }
      } catch (Exception e2) {
        // Any exception, such as one from a null selectedPath, is printed, and copied stays false
        // when the copy itself threw.
        e2.printStackTrace();
      }
      return null;
    }

    @Override
    public final void onPostExecute(Object obj) {
      super.onPostExecute(obj);
      Dialog dialog = this.progressDialog;
      if (dialog != null && dialog.isShowing()) {
        this.progressDialog.dismiss();
      }
      // Reloads the folder the same way onResume does, including the in-place reversal, so order
      // and views match what onResume would produce.
      activity.downloadedFiles = new File(Environment.getExternalStorageDirectory().toString() + "/Download/" + "AllHDVideos").listFiles();
      File[] fileArr = activity.downloadedFiles;
      if (fileArr != null) {
        Collections.reverse(Arrays.asList(fileArr));
        activity.fileList = new ArrayList<>(Arrays.asList(fileArr));
        activity.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        VideoAdapter videoAdapter = new VideoAdapter(activity, activity.downloadedFiles, activity);
        activity.adapter = videoAdapter;
        activity.recyclerView.setAdapter(videoAdapter);
      }
      // The toast reports only whether the copy succeeded, not whether the original was removed.
      Toast.makeText(activity.getApplicationContext(), copied ? "Successfully Hide" : "Hide Failed", Toast.LENGTH_SHORT).show();
      if (activity.downloadedFiles == null || activity.downloadedFiles.length == 0) {
        activity.recyclerView.setVisibility(View.GONE);
        activity.emptyLayout.setVisibility(View.VISIBLE);
        return;
      }
      activity.recyclerView.setVisibility(View.VISIBLE);
      activity.emptyLayout.setVisibility(View.GONE);
    }

    @Override
    public final void onPreExecute() {
      super.onPreExecute();
      // Built on the activity and not cancelable, so the user cannot dismiss it before
      // onPostExecute does.
      ProgressDialog progressDialog = new ProgressDialog(Video_VD_VideoDownloadedActivity.this);
      this.progressDialog = progressDialog;
      progressDialog.setCancelable(false);
      this.progressDialog.setMessage("Please wait...");
      this.progressDialog.show();
    }
  }
}
