/*
 * Tracks one DownloadManager download until it ends, running as a task on the controller's
 * executor. Each pass queries the download by id and reports progress while it runs. On success it
 * sets progress to 100 and calls onDownloadFinished; on failure it frees the controller for the
 * next item. Any exception, including one thrown by the controller, ends polling.
 */
package app.download;

import android.app.DownloadManager;
import android.database.Cursor;

public final class DownloadPoller implements Runnable {
    public final DownloadController controller;
    public final long downloadId;
    /**
     * Group size and activeItems index, passed unchanged to updateProgress and onDownloadFinished.
     */
    public final int count;
    public final int slot;
    /**
     * Handed to onDownloadFinished as its scanPath argument.
     */
    public final String title;
    public final String url;
    public final String mimeType;

    public DownloadPoller(DownloadController downloadController, long downloadId, int count, int slot, String title, String url, String mimeType) {
        this.controller = downloadController;
        this.downloadId = downloadId;
        this.count = count;
        this.slot = slot;
        this.title = title;
        this.url = url;
        this.mimeType = mimeType;
    }

    @Override
    public final void run() {
        long id = this.downloadId;
        DownloadController downloadController = this.controller;
        boolean finished = false;
        // There is no wait between queries, and a pass whose cursor has no row simply repeats.
        while (!finished) {
            try {
                Cursor cursor = downloadController.downloadManager.query(new DownloadManager.Query().setFilterById(id));
                if (cursor.moveToFirst()) {
                    // Status values: 1 PENDING, 2 RUNNING, 4 PAUSED, 8 SUCCESSFUL. The default
                    // case covers anything else, and stops polling without calling
                    // onDownloadFinished.
                    switch (cursor.getInt(cursor.getColumnIndex("status"))) {
                        // pending or paused: keep polling
                        case DownloadManager.STATUS_PENDING:
                        case DownloadManager.STATUS_PAUSED:
                            break;
                        case DownloadManager.STATUS_RUNNING:
                            long totalSize = cursor.getLong(cursor.getColumnIndex("total_size"));
                            if (totalSize > 0) {
                                // Percent is bytes_so_far*100/totalSize in long arithmetic, so
                                // 512000 of 2048000 bytes gives 25. A size of 0 or less skips the
                                // update.
                                downloadController.updateProgress((int) ((cursor.getLong(cursor.getColumnIndex("bytes_so_far")) * 100) / totalSize), this.count, this.slot);
                                break;
                            }
                            break;
                        case DownloadManager.STATUS_SUCCESSFUL:
                            downloadController.updateProgress(100, this.count, this.slot);
                            DownloadController finishedController = this.controller;
                            // The downloaded file's content URI is passed as a string, alongside
                            // the title and the source URL.
                            finishedController.onDownloadFinished(this.slot, this.count, this.title, this.url, finishedController.downloadManager.getUriForDownloadedFile(id).toString(), this.mimeType);
                            finished = true;
                            break;
                        case DownloadManager.STATUS_FAILED:
                            // A failed download frees the controller, so the next queued item starts.
                            downloadController.busy = false;
                            downloadController.startNextDownload();
                            finished = true;
                            break;
                        default:
                            finished = true;
                            break;
                    }
                }
                if (!cursor.isClosed()) {
                    cursor.close();
                }
            } catch (Exception e) {
                break;
            }
        }
    }
}
