/*
 * Starts a file download through the system DownloadManager into Downloads/StatusSaver/Twitter
 * under the given file name, and shows a centred toast. It registers the shared completion
 * receiver, whose onReceive shows a toast and unregisters it. downloadFile registers that receiver
 * before enqueueing, so even a fast completion broadcast has a listener, and right after
 * enqueueing it asks the media scanner to scan the destination path.
 */
package download;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.IntentFilter;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;

import app.download.MediaScanListener;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_CopyPasteDownloader.vd_activity.VD_TwitterActivity;

public final class TwitterDownloader
{
    public static Dialog progressDialog;
    public static final File downloadDir = new File(Environment.getExternalStorageDirectory() + "/Download/StatusSaver/Twitter");
    /**
     * One shared receiver object, because unregistering needs the same instance that was
     * registered.
     */
    public static final DownloadCompleteReceiver completeReceiver = new DownloadCompleteReceiver();

    public static void showToast(VD_TwitterActivity activity, String message) {
        Toast toast = Toast.makeText(activity, message, 0);
        // Gravity 17 centres the toast both ways, and duration 0 is Toast.LENGTH_SHORT.
        toast.setGravity(17, 0, 0);
        toast.show();
    }

    public static void downloadFile(final VD_TwitterActivity activity, String url, final String filename) {
        showToast(activity,"Download Started");

        IntentFilter intentFilter = new IntentFilter("android.intent.action.DOWNLOAD_COMPLETE");
        activity.getApplicationContext().registerReceiver(completeReceiver,intentFilter);

        DownloadManager mgr = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);

        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        // Flags 3 allow both mobile (1) and Wi-Fi (2) networks, and visibility 1 keeps the
        // notification shown during and after the download.
        request.setAllowedNetworkTypes(3);
        request.setNotificationVisibility(1);
        request.setTitle("" + filename);
        request.setVisibleInDownloadsUi(true);
        // The path is relative to the public Downloads directory.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "/StatusSaver/Twitter/" + filename);
        // The download manager scans the file once it is complete.
        request.allowScanningByMediaScanner();

        // enqueue returns at once; the download runs in the background and its completion is
        // reported by broadcast.
        mgr.enqueue(request);
        try {
            // Scan errors are only printed, and the enqueued download is unaffected.
            MediaScannerConnection.scanFile(activity, new String[]{new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)+"//StatusSaver/Twitter/" + filename).getAbsolutePath()}, (String[]) null, new MediaScanListener());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
