/*
 * Runs on the thread started by MediaLoader.load, rebuilding the loader's static maps from two
 * MediaStore queries and then reporting to whichever listener the loader holds at the end. The
 * first query fills imagesByDate from the Images table. The second, over the Files table
 * restricted to media_type=1, fills mediaByDate and videosByBucket, merges in bucket lists from
 * FileCache and appends FileCache's added media to buckets already present. Rows arrive newest
 * first, and LinkedHashMap keeps first-insertion order, so date and bucket keys follow that order.
 * The final locked block clears loading so the next load() starts a new scan.
 */
package app.media;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;

import app.callback.LoadListener;
import app.model.ImageItem;
import app.model.SavedMedia;
import app.storage.FileCache;

public final class MediaScanTask implements Runnable {
    public final MediaLoader loader;
    
    public MediaScanTask(MediaLoader loader) {
        this.loader = loader;
    }
    
    @Override
    public void run() {
        MediaLoader loader = this.loader;
        // Images grouped by modification date
        LinkedHashMap<String, ArrayList<ImageItem>> imagesByDate = MediaLoader.imagesByDate;
        // Cleared first so no entries from an earlier scan remain; a query with no rows leaves the
        // map empty.
        imagesByDate.clear();
        Context context = loader.context;
        Cursor cursor = context.getContentResolver()
                .query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, loader.imageProjection, null, null, "date_modified DESC");
        // moveToFirst is false for an empty result, which skips the loop; the cursor is still
        // closed in the else branch.
        if (cursor != null && cursor.moveToFirst()) {
            int idColumn = cursor.getColumnIndexOrThrow("_id");
            int dataColumn = cursor.getColumnIndexOrThrow("_data");
            int sizeColumn = cursor.getColumnIndexOrThrow("_size");
            int dateColumn = cursor.getColumnIndexOrThrow("date_modified");
            int bucketColumn = cursor.getColumnIndexOrThrow("bucket_display_name");
            do {
                String id = cursor.getString(idColumn);
                String path = cursor.getString(dataColumn);
                // File.getName keeps only the last path segment, so /a/b/pic.jpg gives pic.jpg.
                String name = new File(path).getName();
                long size = cursor.getLong(sizeColumn);
                String bucket = cursor.getString(bucketColumn);
                // imageBucket is loader state overwritten on every row; a null or empty bucket
                // name becomes "Unknown".
                loader.imageBucket = bucket;
                if (bucket == null || bucket.equals("")) {
                    loader.imageBucket = "Unknown";
                }
                // date_modified is in seconds, so it is scaled by 1000 to milliseconds before
                // formatting as dd-MM-yy; all rows from one day share a key.
                String date = loader.imageDateFormat.format(Long.valueOf(cursor.getLong(dateColumn) * 1000L));
                ImageItem item = new ImageItem(id, name, path, loader.imageBucket, size, date);
                // A missing key starts a new list. Putting an existing key again keeps its
                // original position, so keys stay in the order each date first appears, newest
                // first.
                ArrayList<ImageItem> items = imagesByDate.get(date);
                if (items == null) {
                    items = new ArrayList<>();
                }
                items.add(item);
                imagesByDate.put(date, items);
            } while (cursor.moveToNext());
            cursor.close();
        } else if (cursor != null) {
            cursor.close();
        }
        // Media files grouped by date and by bucket
        LinkedHashMap<String, ArrayList<SavedMedia>> mediaByDate = MediaLoader.mediaByDate;
        mediaByDate.clear();
        LinkedHashMap<String, ArrayList<SavedMedia>> videosByBucket = MediaLoader.videosByBucket;
        videosByBucket.clear();
        ArrayList<String> dateKeys = MediaLoader.dateKeys;
        dateKeys.clear();
        Uri contentUri = MediaStore.Files.getContentUri("external");
        // The selection media_type=1 limits this query to rows whose media_type is 1, sorted
        // newest first like the image query.
        Cursor mediaCursor = context.getContentResolver().query(contentUri, loader.mediaProjection, "media_type=1", null, "date_modified DESC");
        // Read once before the loop; a null result becomes an empty list, which leaves every item
        // unmarked.
        ArrayList<String> markedPaths = FileCache.getMarkedPaths(context);
        if (markedPaths == null) {
            markedPaths = new ArrayList<>();
        }
        if (mediaCursor != null && mediaCursor.moveToFirst()) {
            int idColumn = mediaCursor.getColumnIndexOrThrow("_id");
            int pathColumn = mediaCursor.getColumnIndexOrThrow("_data");
            int typeColumn = mediaCursor.getColumnIndexOrThrow("media_type");
            int titleColumn = mediaCursor.getColumnIndexOrThrow("title");
            int sizeColumn = mediaCursor.getColumnIndexOrThrow("_size");
            // This reads the same _data column as pathColumn, so path and data hold the same
            // value.
            int dataColumn = mediaCursor.getColumnIndexOrThrow("_data");
            int durationColumn = mediaCursor.getColumnIndexOrThrow("duration");
            int dateColumn = mediaCursor.getColumnIndexOrThrow("date_modified");
            int bucketColumn = mediaCursor.getColumnIndexOrThrow("bucket_display_name");
            do {
                String id = mediaCursor.getString(idColumn);
                String path = mediaCursor.getString(pathColumn);
                int mediaType = mediaCursor.getInt(typeColumn);
                String title = mediaCursor.getString(titleColumn);
                long size = mediaCursor.getLong(sizeColumn);
                String data = mediaCursor.getString(dataColumn);
                String bucket = mediaCursor.getString(bucketColumn);
                loader.mediaBucket = bucket;
                if (bucket == null || bucket.equals("")) {
                    loader.mediaBucket = "Unknown";
                }
                String date = loader.mediaDateFormat.format(Long.valueOf(mediaCursor.getLong(dateColumn) * 1000L));
                SavedMedia media = new SavedMedia(id, title, path, loader.mediaBucket, data, mediaCursor.getInt(durationColumn), size,
                        date, mediaType);
                // marked is true when this exact path string appears in the FileCache list.
                media.marked = markedPaths.contains(path);
                ArrayList<SavedMedia> dateItems = mediaByDate.get(date);
                if (dateItems == null) {
                    dateItems = new ArrayList<>();
                }
                dateItems.add(media);
                mediaByDate.put(date, dateItems);
                // The same SavedMedia object goes into both its date list and its bucket list.
                ArrayList<SavedMedia> bucketItems = videosByBucket.get(loader.mediaBucket);
                if (bucketItems == null) {
                    bucketItems = new ArrayList<>();
                }
                bucketItems.add(media);
                videosByBucket.put(loader.mediaBucket, bucketItems);
            } while (mediaCursor.moveToNext());
            mediaCursor.close();
            // putAll replaces the scanned list for any bucket name the cache also holds and
            // appends new names at the end. This merge and the one below run only when the media
            // query returned at least one row.
            if (FileCache.getCachedBuckets(context) != null) {
                videosByBucket.putAll(FileCache.getCachedBuckets(context));
            }
            // dateKeys receives bucket names, not dates: every key of videosByBucket after the
            // cache merge.
            dateKeys.addAll(videosByBucket.keySet());
            // Append stored items to buckets that already exist
            if (FileCache.getAddedMedia(context) != null) {
                LinkedHashMap map = FileCache.getAddedMedia(context);
                ArrayList keys = new ArrayList<>(map.keySet());
                for (int i = 0; i < keys.size(); i++) {
                    // Added media is appended only under bucket names already in dateKeys. For
                    // example, with buckets Camera and Unknown, items stored under Camera are
                    // appended there, while items under Other are dropped.
                    if (dateKeys.contains(keys.get(i))) {
                        ArrayList<SavedMedia> bucketItems = videosByBucket.get(keys.get(i));
                        bucketItems.addAll((Collection) map.get(keys.get(i)));
                        // Putting the same list back changes neither its content nor the key's
                        // position.
                        videosByBucket.put((String) keys.get(i), bucketItems);
                    }
                }
            }
        } else if (mediaCursor != null) {
            mediaCursor.close();
        }
        // Held as load() holds it, so a listener handed over meanwhile is told before it is dropped.
        synchronized (loader) {
            LoadListener listener = loader.listener;
            if (listener != null) {
                listener.onLoadComplete();
            }
            // Because loading is reset inside the lock, a load() arriving after this block starts
            // a new thread instead of only getting onLoadRequested.
            loader.loading = false;
            // The listener is cleared so it receives onLoadComplete only once.
            loader.listener = null;
        }
    }
}
