/*
 * Maps the file the user selected to its MediaStore content URI and passes that URI to the hide
 * task's delete request. It reads the File at the activity's selectedPosition from the given list.
 * The file name's extension picks the image, audio or video collection, and the code looks up the
 * row whose _data column equals the path, inserting a new row when none matches. At most one URI
 * is collected, and requestDelete runs only when the list was non-empty and the file existed.
 */
package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_OtherFun;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;

public final class MediaUriResolver implements Runnable {
    /**
     * Owning task; its activity supplies selectedPosition, the content resolver, and the activity
     * argument for requestDelete.
     */
    public final Video_VD_VideoDownloadedActivity.HideFilesTask task;
    /**
     * Raw list whose elements are cast to File. selectedPosition must index into it, so its order
     * must match the activity's rows.
     */
    public final ArrayList paths;

    @Override
    public final void run() {
        Cursor cursor;
        ContentValues values;
        Uri resolvedUri;
        ArrayList uris = new ArrayList();
        // An empty list skips everything, which leaves uris empty, so no delete is requested.
        if (this.paths.size() > 0) {
            File file = new File(((File) this.paths.get(this.task.activity.selectedPosition)).getPath());
            // A file missing from disk also leaves uris empty.
            if (file.exists()) {
                // Finds the MediaStore entry for the selected file, inserting one if none exists
                if (file.getName().endsWith(".webp") || file.getName().endsWith(".jpg") || file.getName().endsWith(".png") || file.getName().endsWith(".jpeg")) {
                    Video_VD_VideoDownloadedActivity activity = this.task.activity;
                    String selectedPath = ((File) this.paths.get(this.task.activity.selectedPosition)).getPath();
                    ContentResolver contentResolver = activity.getContentResolver();
                    // The selection binds the full path as the argument for _data = ?. The
                    // date_added desc order puts the newest row first if the same path appears
                    // more than once.
                    cursor = contentResolver.query(MediaStore.Images.Media.getContentUri("external"), new String[]{"_id"}, "_data = ?", new String[]{selectedPath}, "date_added desc");
                    cursor.moveToFirst();
                    // For an empty cursor, moveToFirst fails and isAfterLast is true, so no match
                    // leads to inserting a row that holds only the path.
                    if (cursor.isAfterLast()) {
                        cursor.close();
                        values = new ContentValues();
                        values.put("_data", selectedPath);
                        resolvedUri = contentResolver.insert(MediaStore.Images.Media.getContentUri("external"), values);
                    } else {
                        // The projection holds only _id, which is read as an int. For example, id
                        // 42 yields the images collection URI with /42 appended.
                        int id = cursor.getInt(cursor.getColumnIndex("_id"));
                        resolvedUri = MediaStore.Images.Media.getContentUri("external").buildUpon().appendPath(Integer.toString(id)).build();
                        cursor.close();
                    }
                } else if (file.getName().endsWith(".mp3")) {
                    Video_VD_VideoDownloadedActivity activity = this.task.activity;
                    String selectedPath = ((File) this.paths.get(this.task.activity.selectedPosition)).getPath();
                    ContentResolver contentResolver = activity.getContentResolver();
                    cursor = contentResolver.query(MediaStore.Audio.Media.getContentUri("external"), new String[]{"_id"}, "_data = ?", new String[]{selectedPath}, "date_added desc");
                    cursor.moveToFirst();
                    if (cursor.isAfterLast()) {
                        cursor.close();
                        values = new ContentValues();
                        values.put("_data", selectedPath);
                        resolvedUri = contentResolver.insert(MediaStore.Audio.Media.getContentUri("external"), values);
                    } else {
                        int id = cursor.getInt(cursor.getColumnIndex("_id"));
                        resolvedUri = MediaStore.Audio.Media.getContentUri("external").buildUpon().appendPath(Integer.toString(id)).build();
                        cursor.close();
                    }
                } else {
                    // Any other name goes to the video collection. That includes upper-case
                    // suffixes such as .JPG or .MP3, because the endsWith tests are
                    // case-sensitive, and names with no extension.
                    Video_VD_VideoDownloadedActivity activity = this.task.activity;
                    String selectedPath = ((File) this.paths.get(this.task.activity.selectedPosition)).getPath();
                    ContentResolver contentResolver = activity.getContentResolver();
                    cursor = contentResolver.query(MediaStore.Video.Media.getContentUri("external"), new String[]{"_id"}, "_data = ?", new String[]{selectedPath}, "date_added desc");
                    cursor.moveToFirst();
                    if (cursor.isAfterLast()) {
                        cursor.close();
                        values = new ContentValues();
                        values.put("_data", selectedPath);
                        resolvedUri = contentResolver.insert(MediaStore.Video.Media.getContentUri("external"), values);
                    } else {
                        int id = cursor.getInt(cursor.getColumnIndex("_id"));
                        resolvedUri = MediaStore.Video.Media.getContentUri("external").buildUpon().appendPath(Integer.toString(id)).build();
                        cursor.close();
                    }
                }
                // Exactly one URI is added per run, whichever branch produced it.
                uris.add(resolvedUri);
            }
        }
        if (uris.size() > 0) {
            // requestDelete is a static helper that takes the task and its activity explicitly,
            // along with the one-element list.
            Video_VD_VideoDownloadedActivity.HideFilesTask.requestDelete(this.task, this.task.activity, uris);
        }
    }

    public MediaUriResolver(Video_VD_VideoDownloadedActivity.HideFilesTask task, ArrayList paths) {
        this.task = task;
        this.paths = paths;
    }
}
