/*
 * Queues media downloads and feeds them one at a time to the system DownloadManager. addToQueue
 * appends an item and calls startNextDownload, which sets busy and hands the head item to
 * enqueueDownload. enqueueDownload submits the request and runs a DownloadPoller on a one-thread
 * executor. The poller reports progress through updateProgress and success through
 * onDownloadFinished, which clears busy and starts the next item. Per-download state lives in
 * activeItems, indexed by slot.
 */
package app.download;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.instagram.PendingItem;
import app.instagram.ProgressInfo;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_OtherFun.Video_VD_DclassApp;

public final class DownloadController {
    /**
     * Toasts on each completion broadcast, then unregisters itself, so enqueueDownload registers
     * it again for every request.
     */
    public static final BroadcastReceiver completeReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            Toast.makeText(context, "Download Complete", 0).show();
            context.unregisterReceiver(DownloadController.completeReceiver);
        }
    };
    public DownloadManager downloadManager;
    /**
     * Waiting items in arrival order; startNextDownload hands on index 0, then removes it.
     */
    public final ArrayList pendingItems = new ArrayList();
    /**
     * PendingItem entries indexed by slot, whose percent updateProgress keeps current.
     */
    public final ArrayList activeItems = new ArrayList();
    /**
     * Finished downloads within a group of count items; it returns to 0 once the group completes.
     */
    public int activeCount = 0;
    /**
     * One worker thread, so each poller starts only after the previous one returns.
     */
    public final ExecutorService executor = Executors.newFixedThreadPool(1);
    /**
     * Set while an item is downloading and cleared on success or failure; queued items wait until
     * then.
     */
    public boolean busy = false;
    public final Context context;

    public DownloadController(Context context) {
        this.downloadManager = (DownloadManager) context.getSystemService("download");
        this.context = context;
    }

    public final void addToQueue(int slot, int count, String downloadUrl, String extension) {
        this.pendingItems.add(new ProgressInfo(slot, count, downloadUrl, extension));
        startNextDownload();
    }

    public final void enqueueDownload(String url, String title, String mimeType, String fileName, int count, int slot) {
        if (this.downloadManager == null) {
            this.downloadManager = (DownloadManager) this.context.getSystemService("download");
        }
        this.context.getApplicationContext().registerReceiver(completeReceiver, new IntentFilter("android.intent.action.DOWNLOAD_COMPLETE"));
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url)).setAllowedNetworkTypes(3).setTitle(title);
        // Saved under fileName in the public Downloads directory, with media scanning allowed.
        request.setMimeType(mimeType).setNotificationVisibility(2).setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, File.separator + fileName).allowScanningByMediaScanner();
        // enqueue returns the id the poller queries; the poller waits in the executor if another
        // one is still running.
        this.executor.execute(new DownloadPoller(this, this.downloadManager.enqueue(request), count, slot, title, url, mimeType));
    }

    /**
     * Called from DownloadPoller on the executor thread after a success. The activeItems lookup
     * throws first when slot is out of range, before any state changes.
     */
    public final void onDownloadFinished(int slot, int count, String scanPath, String sourceUrl, String fileUri, String mimeType) {
        ((PendingItem) this.activeItems.get(slot)).getClass();
        // Clearing busy and starting the next item happen only while appHelper is non-null.
        if (Video_VD_DclassApp.appHelper != null) {
            this.busy = false;
            // For groups, activeCount advances once per finish; with count 3 it goes 1, 2, 3 and
            // then resets to 0. Reporting is the same with or without a group.
            if (count > 0) {
                int finishedCount = this.activeCount + 1;
                this.activeCount = finishedCount;
                if (finishedCount == count) {
                    this.activeCount = 0;
                }
                // The video flag passed to markMediaDownloaded is true only for MIME types starting with
                // "video".
                if (!mimeType.startsWith("video")) {
                    Video_VD_DclassApp.appHelper.markMediaDownloaded(fileUri, sourceUrl, false);
                } else {
                    Video_VD_DclassApp.appHelper.markMediaDownloaded(fileUri, sourceUrl, true);
                }
            } else if (!mimeType.startsWith("video")) {
                Video_VD_DclassApp.appHelper.markMediaDownloaded(fileUri, sourceUrl, false);
            } else {
                Video_VD_DclassApp.appHelper.markMediaDownloaded(fileUri, sourceUrl, true);
            }
            Activity activity = (Activity) this.context;
            if (activity != null) {
                // The cast requires context to be an Activity; the scan result is ignored.
                MediaScannerConnection.scanFile(activity.getApplicationContext(), new String[]{scanPath}, null, new MediaScanListener());
            }
            startNextDownload();
        }
    }

    /**
     * Starts at most one item per call and does nothing while busy is set or the queue is empty.
     */
    public final void startNextDownload() {
        boolean isBusy = this.busy;
        ArrayList queue = this.pendingItems;
        if (!isBusy && queue.size() > 0) {
            ProgressInfo progressInfo = (ProgressInfo) queue.get(0);
            String downloadUrl = progressInfo.downloadUrl;
            String extension = progressInfo.extension;
            int slot = progressInfo.slot;
            int count = progressInfo.count;
            this.busy = true;
            long currentTimeMillis = System.currentTimeMillis();
            if (((Activity) this.context) != null) {
                // The whole item extension is appended, with ".profile" and ".jpeg" rewritten to ".jpg".
                // For example, time 1000 and extension "p.jpeg" give "insapp-1000p.jpg".
                String fileName = "insapp-" + currentTimeMillis + extension.replace(".profile", ".jpg").replace(".jpeg", ".jpg");
                String title;
                String mimeType;
                // Only a .mp4 ending selects video/mp4; any other extension is labelled
                // image/jpeg.
                if (extension.endsWith(".mp4")) {
                    title = "insapp-" + currentTimeMillis;
                    mimeType = "video/mp4";
                } else {
                    title = "insapp-" + currentTimeMillis;
                    mimeType = "image/jpeg";
                }
                // The item's downloadUrl is passed as the download URL. Its extension only shapes the file name
                // and MIME type.
                enqueueDownload(downloadUrl, title, mimeType, fileName, count, slot);
            }
            // Removal follows enqueueDownload, so an exception there leaves the item at the head
            // of the queue.
            queue.remove(0);
        }
    }

    /**
     * Negative percent is ignored. activeItems[slot].percent is written only when the value
     * changes, and slot must index activeItems.
     */
    public final void updateProgress(int percent, int count, int slot) {
        if (percent >= 0) {
            ArrayList items = this.activeItems;
            Activity activity = (Activity) this.context;
            // 100, sent by the poller on success, takes the second path below; both paths end by
            // writing percent into activeItems[slot] only when it differs.
            if (percent != 100) {
                if (activity != null) {
                    if (count <= 0) {
                        ((PendingItem) items.get(slot)).getClass();
                    } else {
                        if (this.activeCount > 0) {
                            int step = 100 / count;
                        }
                        PendingItem pendingItem = (PendingItem) items.get(slot);
                        int scaled = percent / count;
                        pendingItem.getClass();
                    }
                }
                if (((PendingItem) items.get(slot)).percent != percent) {
                    ((PendingItem) items.get(slot)).percent = percent;
                    return;
                }
                return;
            }
            if (activity != null) {
                if (count <= 0) {
                    ((PendingItem) items.get(slot)).getClass();
                } else {
                    if (this.activeCount > 0) {
                        int step = 100 / count;
                    }
                    PendingItem pendingItem = (PendingItem) items.get(slot);
                    int scaled = percent / count;
                    pendingItem.getClass();
                }
            }
            if (((PendingItem) items.get(slot)).percent != percent) {
                ((PendingItem) items.get(slot)).percent = percent;
            }
        }
    }
}
