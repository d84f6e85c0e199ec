/*
 * Keeps the shared results of a device media scan and starts MediaScanTask on a new thread; the
 * loading flag lets at most one scan run at a time. The maps and key list are static, so every
 * MediaLoader instance and the scan task read and write the same collections. The listener field
 * receives the task's completion call.
 */
package app.media;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Locale;

import app.callback.LoadListener;
import app.model.ImageItem;
import app.model.SavedMedia;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_ww_mainscreen.VD_PhotosFragment;

public final class MediaLoader {
    public static MediaLoader instance;
    public LoadListener listener;
    public final Context context;

    public static final LinkedHashMap<String, ArrayList<ImageItem>> imagesByDate = new LinkedHashMap();
    public static final LinkedHashMap<String, ArrayList<SavedMedia>> mediaByDate = new LinkedHashMap();
    public static final LinkedHashMap<String, ArrayList<SavedMedia>> videosByBucket = new LinkedHashMap();
    public static final ArrayList<String> dateKeys = new ArrayList();

    public boolean loading = false;

    /**
     * These column lists are passed to the two MediaStore queries in MediaScanTask.
     */
    public final String[] imageProjection = new String[]{"_id", "_data", "bucket_display_name", "date_modified", "_size"};
    public final String[] mediaProjection = new String[]{"_id", "_data", "date_added", "datetaken", "date_modified", "media_type", "title", "duration", "_data", "bucket_display_name", "_size"};

    public final SimpleDateFormat imageDateFormat;
    public final SimpleDateFormat mediaDateFormat;

    /**
     * Per-row scratch values written by MediaScanTask, each holding the current row's bucket name
     * or "Unknown".
     */
    public String imageBucket;
    public String mediaBucket;

    public MediaLoader(Context context) {
        this.imageDateFormat = new SimpleDateFormat("dd-MM-yy", Locale.US);
        this.mediaDateFormat = new SimpleDateFormat("dd-MM-yy", Locale.US);
        this.context = context;
    }
    
    /**
     * This method is synchronized with the task's final block. A call made while a scan runs swaps
     * in the new listener and calls its onLoadRequested. Only that newest listener then gets
     * onLoadComplete; the one it replaced is not notified.
     */
    public synchronized void load(VD_PhotosFragment.PhotosListener photosListener) {
        this.listener = photosListener;
        if (!this.loading) {
            this.loading = true;
            new Thread(new MediaScanTask(this)).start();
        } else {
            if (this.listener != null) {
                this.listener.onLoadRequested();
            }
        }
    }
}
