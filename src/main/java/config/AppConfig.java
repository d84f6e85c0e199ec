/*
 * Holds process-wide state and helpers for the screens. The two StatusSaver folders are found when
 * the class loads and created by init. A single busy dialog is replaced on each showProgress call.
 * The download helper queues requests with the system DownloadManager. The share helpers send a
 * file as a FileProvider content URI and grant the receiving app permission to read it.
 */
package config;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.LayoutInflater;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.R;

/**
 * App-wide helpers shared by the screens.
 */
public final class AppConfig {
    /** Where the ShareChat screen saves (Download/StatusSaver/ShareChat), listed by its gallery tab. */
    public static File downloadsDir;
    /** The folder the gallery's Josh tab lists (Download/StatusSaver/Josh). */
    public static File joshSource;
    /** The busy dialog of the screen fetching a page, or null. */
    public static Dialog progressDialog;

    static {
        // Runs on first use of the class, so the folder fields are set before any caller reads
        // them, although the folders may not exist yet.
        load();
    }

    private AppConfig() {
    }

    /** Finds the download folders under the current external storage. */
    public static void load() {
        // With the storage root at /storage/emulated/0, this gives
        // /storage/emulated/0/Download/StatusSaver, with the ShareChat and Josh folders below it.
        File root = new File(Environment.getExternalStorageDirectory(), "Download/StatusSaver");
        downloadsDir = new File(root, "ShareChat");
        joshSource = new File(root, "Josh");
    }

    /** Finds the download folders and creates them when they are missing. */
    public static void init() {
        load();
        // mkdirs also creates the missing StatusSaver parent, and its false result for a folder
        // that already exists is ignored.
        downloadsDir.mkdirs();
        joshSource.mkdirs();
    }

    public static void showMessage(Activity activity, String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    /** Shows the busy dialog over the activity, replacing any earlier one. */
    public static void showProgress(Activity activity) {
        // Dismissing the earlier dialog first keeps at most one busy dialog on screen and in the
        // field.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        progressDialog = new Dialog(activity);
        progressDialog.setCancelable(false);
        progressDialog.setContentView(LayoutInflater.from(activity).inflate(R.layout.vd_progressicon_dialog, null));
        // The dialog is stored even when the activity is finishing but is only shown when it is
        // not, so a later call can still find and dismiss it.
        if (!activity.isFinishing()) {
            progressDialog.show();
        }
    }

    /** Queues the download of url into Download&lt;subDir&gt;&lt;fileName&gt;, shown in the notifications. */
    public static void startDownload(Activity activity, String url, String subDir, String fileName) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(fileName);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // subDir and fileName are joined with no separator, so subDir must end with '/'. For
        // example, "StatusSaver/ShareChat/" and "a.mp4" give Download/StatusSaver/ShareChat/a.mp4.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, subDir + fileName);
        ((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
        showMessage(activity, "Download Started");
    }

    /** Offers a video to the apps that take one. */
    public static void shareVideo(Context context, String path) {
        context.startActivity(Intent.createChooser(shareIntent(context, path, "video/*"), "Share via"));
    }

    /** Offers any other file (image, audio) to the apps that take one. */
    public static void shareFile(Context context, String path) {
        context.startActivity(Intent.createChooser(shareIntent(context, path, "*/*"), "Share via"));
    }

    /** A SEND intent carrying the file through the app's FileProvider, readable by the receiver. */
    public static Intent shareIntent(Context context, String path, String type) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(type);
        // The authority is the package name plus ".provider" and must match the provider the app
        // declares. FileProvider throws IllegalArgumentException for a path outside its configured
        // folders.
        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, context.getPackageName() + ".provider", new File(path)));
        // Without this flag the receiving app could not open the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }
}
