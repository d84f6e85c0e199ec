/*
 * Serves media rows from a list kept in memory to any query sent to MediaStore's authority, and
 * each row points at a small real file on disk. Tests call add once per file before a screen
 * opens. The screen's queries then pass through query, which filters rows by the table in the URI
 * and by a single column=value selection, then sorts them by one column in descending order. The
 * static helpers wait for a background scan to post its result and lay a view out at phone size,
 * so list rows exist.
 */
package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.gallery;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.AppTestSupport;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.status.StatusFixture;

import static org.junit.Assert.assertTrue;

/**
 * Test stand-in for the device's MediaStore: rows for real files on disk; images/video tables
 * hold their own media type, the files table all; a "column=value" selection and a "column DESC"
 * order are honoured.
 */
public class MediaStoreStandIn extends StatusFixture.Provider {
    /**
     * The rows in the order they were added; add derives each new row's id from this list's size,
     * so rows should only be appended.
     */
    public final List<ContentValues> rows = new ArrayList<>();

    /**
     * Installs this provider under MediaStore.AUTHORITY, so the app's ContentResolver queries for
     * media reach this instance.
     */
    public static MediaStoreStandIn register() {
        return Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
    }

    /** Writes the file under the external storage folder and adds its row; returns its path. */
    public String add(String folder, String name, int mediaType, long dateSeconds, long durationMs) throws IOException {
        // Creates the folder under external storage if it is missing; the folder's last path
        // segment becomes the bucket name that the album screens group by.
        File dir = new File(Environment.getExternalStorageDirectory(), folder);
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Four bytes are written, so the row's _size is 4 and the file exists when the app
            // checks it.
            out.write(new byte[]{1, 2, 3, 4});
        }
        ContentValues row = new ContentValues();
        // Ids are stored as strings counting from 1, so the first added row has id "1".
        row.put("_id", String.valueOf(rows.size() + 1));
        row.put("_data", file.getAbsolutePath());
        row.put("bucket_display_name", dir.getName());
        row.put("date_modified", dateSeconds);
        row.put("date_added", dateSeconds);
        // datetaken is kept in milliseconds while date_modified and date_added stay in seconds, so
        // a row added with 1000 seconds gets 1000000 here.
        row.put("datetaken", dateSeconds * 1000L);
        row.put("_size", file.length());
        // The title is the name up to its last dot, so "a.jpg" gives "a"; a name passed to add
        // must contain a dot.
        row.put("title", name.substring(0, name.lastIndexOf('.')));
        row.put("media_type", mediaType);
        row.put("duration", durationMs);
        rows.add(row);
        return file.getAbsolutePath();
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        String table = uri.getPath();
        // Paths with /images/ match only media_type 1 and paths with /video/ match only media_type
        // 3; any other path, such as the files table, matches every type.
        Integer type = table.contains("/images/") ? Integer.valueOf(1) : table.contains("/video/") ? Integer.valueOf(3) : null;
        List<ContentValues> found = new ArrayList<>();
        for (ContentValues row : rows) {
            boolean match = type == null || type.equals(row.getAsInteger("media_type"));
            if (selection != null) {
                // The selection is split at "=" and both sides are trimmed, so
                // "bucket_display_name = Camera" keeps rows whose string value for that column is
                // "Camera"; selection args are not read.
                String[] pair = selection.split("=");
                match &= pair[1].trim().equals(row.getAsString(pair[0].trim()));
            }
            if (match) {
                found.add(row);
            }
        }
        // A sort order such as "date_modified DESC" loses its last five characters to give the
        // column name, and rows are sorted by that column's long value, newest first; any other
        // order keeps insertion order.
        if (sortOrder != null && sortOrder.endsWith(" DESC")) {
            String column = sortOrder.substring(0, sortOrder.length() - 5);
            found.sort(Comparator.comparingLong((ContentValues row) -> row.getAsLong(column)).reversed());
        }
        // The cursor has exactly the requested columns, and ContentValues.get gives null for a
        // column that a row lacks.
        MatrixCursor cursor = new MatrixCursor(projection);
        for (ContentValues row : found) {
            Object[] values = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                values[i] = row.get(projection[i]);
            }
            cursor.addRow(values);
        }
        return cursor;
    }


    /** Runs the main looper until the condition holds (a scan thread posts its result there). */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // After the wait, the assertion makes the test fail if the wait ended with the condition
        // still false.
        AppTestSupport.waitFor(condition);
        assertTrue(condition.getAsBoolean());
    }

    /** Lays a screen's view out at a phone's size, so list rows exist to be clicked. */
    public static void layout(View view) {
        // 1080 by 1920 exact specs give a RecyclerView room to bind its first rows, so
        // findViewHolderForAdapterPosition finds them.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }
}
