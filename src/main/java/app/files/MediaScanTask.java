/*
 * Turns the file selected in the fragment's list into a MediaStore content URI and passes it to
 * VD_fragmentAudioContents.deleteMediaUris. The file name's suffix picks the collection: .webp,
 * .jpg, .png and .jpeg go to Images, .mp3 goes to Audio, and anything else goes to Video. Each
 * branch looks up the row whose _data equals the path and uses its _id, or inserts a new row with
 * that path when none exists. Because this is a Runnable, fragment.selectedIndex is read when it
 * runs, not when it is built.
 */
package app.files;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_hidevideo.VD_fragmentAudioContents;

public final class MediaScanTask implements Runnable {
    public final VD_fragmentAudioContents fragment;
    /**
     * Holds FileItem entries and is indexed by the fragment's selectedIndex.
     */
    public final ArrayList paths;

    public MediaScanTask(VD_fragmentAudioContents fragment, ArrayList paths) {
        this.fragment = fragment;
        this.paths = paths;
    }

    @Override
    public void run() {
        Uri fileUri;
        Uri imageUri;
        Uri audioUri;
        Uri videoUri;
        ArrayList uris = new ArrayList<>();
        // An empty list adds no URI, so the size check below skips the delete call.
        if (paths.size() > 0) {
            // selectedIndex must be a valid index into paths, or get throws.
            FileItem item = (FileItem) paths.get(fragment.selectedIndex);
            File file = new File(item.path);
            // The suffix test is case-sensitive, so "photo.JPG" falls through to the Video branch.
            if (file.getName().endsWith(".webp") || file.getName().endsWith(".jpg") || file.getName().endsWith(".png") || file.getName().endsWith(".jpeg")) {
                String path = ((FileItem) paths.get(fragment.selectedIndex)).path;
                ContentResolver resolver = fragment.getContentResolver();
                // Sorting by date_added descending makes the first row the newest match when
                // several rows share the path.
                Cursor cursor = resolver.query(MediaStore.Images.Media.getContentUri("external"), new String[] {"_id"}, "_data = ?", new String[] {path}, "date_added desc");
                cursor.moveToFirst();
                // After moveToFirst on an empty result the cursor is past the end, so this detects
                // "no row for this path".
                if (cursor.isAfterLast()) {
                    cursor.close();
                    ContentValues values = new ContentValues();
                    values.put("_data", path);
                    // Registers the path as a new Images row; the URI returned by insert is used
                    // as is.
                    imageUri = resolver.insert(MediaStore.Images.Media.getContentUri("external"), values);
                } else {
                    int imageId = cursor.getInt(cursor.getColumnIndex("_id"));
                    // Appends the id as a path segment, e.g. id 42 gives the external images
                    // collection URI ending in "/42".
                    imageUri = MediaStore.Images.Media.getContentUri("external").buildUpon().appendPath(Integer.toString(imageId)).build();
                    cursor.close();
                }
                fileUri = imageUri;
            } else if (file.getName().endsWith(".mp3")) {
                String path = ((FileItem) paths.get(fragment.selectedIndex)).path;
                ContentResolver resolver = fragment.getContentResolver();
                Cursor cursor = resolver.query(MediaStore.Audio.Media.getContentUri("external"), new String[] {"_id"}, "_data = ?", new String[] {path}, "date_added desc");
                cursor.moveToFirst();
                if (cursor.isAfterLast()) {
                    cursor.close();
                    ContentValues values = new ContentValues();
                    values.put("_data", path);
                    audioUri = resolver.insert(MediaStore.Audio.Media.getContentUri("external"), values);
                } else {
                    int audioId = cursor.getInt(cursor.getColumnIndex("_id"));
                    audioUri = MediaStore.Audio.Media.getContentUri("external").buildUpon().appendPath(Integer.toString(audioId)).build();
                    cursor.close();
                }
                fileUri = audioUri;
            } else {
                String path = ((FileItem) paths.get(fragment.selectedIndex)).path;
                ContentResolver resolver = fragment.getContentResolver();
                Cursor cursor = resolver.query(MediaStore.Video.Media.getContentUri("external"), new String[] {"_id"}, "_data = ?", new String[] {path}, "date_added desc");
                cursor.moveToFirst();
                if (cursor.isAfterLast()) {
                    cursor.close();
                    ContentValues values = new ContentValues();
                    values.put("_data", path);
                    videoUri = resolver.insert(MediaStore.Video.Media.getContentUri("external"), values);
                } else {
                    int videoId = cursor.getInt(cursor.getColumnIndex("_id"));
                    videoUri = MediaStore.Video.Media.getContentUri("external").buildUpon().appendPath(Integer.toString(videoId)).build();
                    cursor.close();
                }
                fileUri = videoUri;
            }
            uris.add(fileUri);
        }
        if (uris.size() > 0) {
            // The fragment is passed for both of the first two arguments; the list holds at most
            // one URI.
            VD_fragmentAudioContents.deleteMediaUris(fragment, fragment, uris);
        }
    }
}
