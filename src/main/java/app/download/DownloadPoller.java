package app.download;

import android.app.DownloadManager;
import android.database.Cursor;

/**
 * Polls DownloadManager for one download id, reporting progress until it succeeds or fails.
 * Queries repeat back to back with no delay.
 */
public final class DownloadPoller implements Runnable {
    public final DownloadController controller;
    public final long downloadId;
    public final int itemIndex;
    public final int slotIndex;
    public final String url;
    public final String title;
    public final String mimeType;

    public DownloadPoller(DownloadController downloadController, long downloadId, int itemIndex, int slotIndex, String url, String title, String mimeType) {
        this.controller = downloadController;
        this.downloadId = downloadId;
        this.itemIndex = itemIndex;
        this.slotIndex = slotIndex;
        this.url = url;
        this.title = title;
        this.mimeType = mimeType;
    }

    @Override
    public final void run() {
        long id = this.downloadId;
        DownloadController downloadController = this.controller;
        boolean finished = false;
        while (!finished) {
            try {
                Cursor cursor = downloadController.downloadManager.query(new DownloadManager.Query().setFilterById(id));
                // An empty cursor, meaning the id is not found yet, leaves finished false, so
                // polling continues.
                if (cursor.moveToFirst()) {
                    // Status values: 1 PENDING, 2 RUNNING, 4 PAUSED, 8 SUCCESSFUL. The default
                    // case covers anything else, and stops polling without calling
                    // onDownloadFinished.
                    switch (cursor.getInt(cursor.getColumnIndex("status"))) {
                        // pending or paused: keep polling
                        case 1:
                        case 4:
                            break;
                        case 2:
                            long totalSize = cursor.getLong(cursor.getColumnIndex("total_size"));
                            // total_size is -1 while unknown, so no progress is reported until it
                            // is positive.
                            if (totalSize > 0) {
                                // Multiplying before dividing keeps integer precision. For
                                // example, 512 of 2048 bytes gives 51200 / 2048 = 25.
                                downloadController.updateProgress((int) ((cursor.getLong(cursor.getColumnIndex("bytes_so_far")) * 100) / totalSize), this.itemIndex, this.slotIndex);
                                break;
                            }
                            break;
                        case 8:
                            downloadController.updateProgress(100, this.itemIndex, this.slotIndex);
                            DownloadController finishedController = this.controller;
                            finishedController.onDownloadFinished(this.slotIndex, this.itemIndex, this.url, this.title, finishedController.downloadManager.getUriForDownloadedFile(id).toString(), this.mimeType);
                            finished = true;
                            break;
                        case 16:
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
                // Any exception ends polling without calling onDownloadFinished, so the
                // controller's busy flag stays set.
                break;
            }
        }
    }
}
