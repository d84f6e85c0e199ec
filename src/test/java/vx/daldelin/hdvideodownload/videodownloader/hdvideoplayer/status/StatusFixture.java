/*
 * Builds a Robolectric device for the status saver tests. setUp empties one temporary directory
 * and reuses it as external storage, registers it as the primary volume, installs the content
 * providers the app reaches, and makes AsyncTask work run inline. The Documents provider maps tree
 * document ids onto files under that root. The Media provider keeps an in-memory table from ids to
 * files. Whatever the app reads or writes through either provider is a real file that tests can
 * check with ext. jpeg and bytes create status files, and idle drains the main looper after queued
 * work.
 */
package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.status;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.UserHandle;
import android.os.storage.StorageManager;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.squareup.picasso.PicassoProvider;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.StorageVolumeBuilder;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_whatsappstatussaver.vd_Activity.VD_MainActivitycalss;

/**
 * Shared storage for the status saver tests: one external storage root for the whole run (the
 * app's StoragePaths and FileProvider keep the paths they first saw), the primary volume the
 * picker opens on, and stand-ins for the documents and media providers of a device.
 */
public final class StatusFixture {
    static final String DOCS = "com.android.externalstorage.documents";
    /**
     * Tree id of the status folder. The part after the colon is a path below the storage root.
     */
    static final String WA_TREE_ID = "primary:Android/media/com.whatsapp/WhatsApp/Media/.Statuses";
    /**
     * Null until the first setUp. Later calls keep the same directory and only empty it.
     */
    private static Path root;

    private StatusFixture() {
    }

    /**
     * Call before each test. The root is deleted with everything under it and then recreated, so
     * files from one test never reach the next.
     */
    static void setUp() throws IOException {
        if (root == null) {
            root = Files.createTempDirectory("status-storage");
        }
        // deleteTree removes the root itself as well, which is why mkdirs follows.
        deleteTree(root.toFile());
        root.toFile().mkdirs();
        // Both the external storage directory and the public directories point at the root, so a
        // public DCIM directory resolves to root/DCIM.
        ShadowEnvironment.setExternalStorageDirectory(root);
        ShadowEnvironment.setExternalStoragePublicDirectory(root);
        Context app = RuntimeEnvironment.getApplication();
        // The volume's path is the root, so the storage manager and the document ids of the form
        // "primary:path" agree on where files are.
        shadowOf(app.getSystemService(StorageManager.class)).addStorageVolume(
                new StorageVolumeBuilder("primary", root.toFile(), "Internal", UserHandle.SYSTEM, Environment.MEDIA_MOUNTED)
                        .setIsPrimary(true).setIsEmulated(true).build());
        // Each provider is registered by hand under the authority the app resolves. The
        // FileProvider call passes no authority, so the authority comes from the app's
        // declaration.
        Robolectric.setupContentProvider(PicassoProvider.class, app.getPackageName() + ".com.squareup.picasso");
        Robolectric.setupContentProvider(FileProvider.class);
        Robolectric.setupContentProvider(Documents.class, DOCS);
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        // AsyncTask bodies run on the calling thread, so loader results are ready after idle. A
        // test can install another executor after this call.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /**
     * Resolves a path against the shadowed external storage directory, which is the root. For
     * example, ext("DCIM/StatusDownloaderNew/a.jpg") is root/DCIM/StatusDownloaderNew/a.jpg.
     */
    static File ext(String relative) {
        return new File(Environment.getExternalStorageDirectory(), relative);
    }

    static Uri treeUri(String treeId) {
        return DocumentsContract.buildTreeDocumentUri(DOCS, treeId);
    }

    /** The Intent the paste-link hub's WhatsApp button (VideoActivityClickListener) starts. */
    static Intent hubIntent() {
        return new Intent(RuntimeEnvironment.getApplication(), VD_MainActivitycalss.class);
    }

    /**
     * Writes a real 4×4 JPEG, so code that decodes the image gets a bitmap. Missing parent
     * directories are created first.
     */
    static File jpeg(File file) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /**
     * Writes the string in the platform charset. The result is not valid media; it is only bytes
     * to list, copy and compare.
     */
    static File bytes(File file, String content) throws IOException {
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), content.getBytes());
        return file;
    }

    static void idle() {
        // Runs every task queued on the paused main looper, including results posted back by
        // loaders.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Deletes depth-first because File.delete fails on a non-empty directory. listFiles returns
     * null for a plain file or a missing path, which ends the recursion.
     */
    private static void deleteTree(File f) {
        File[] children = f.listFiles();
        if (children != null) {
            for (File c : children) {
                deleteTree(c);
            }
        }
        f.delete();
    }

    /** The external storage documents provider: document id "primary:path" is that path on the volume. */
    public static final class Documents extends Provider {
        /**
         * Drops everything up to the first colon. "primary:DCIM" maps to ext("DCIM"). An id with
         * no colon gives indexOf −1, so the whole id is used.
         */
        private static File file(String documentId) {
            return ext(documentId.substring(documentId.indexOf(':') + 1));
        }

        /**
         * Fills every column it knows and then copies them in projection order. A column it does
         * not know comes back null. Every file reports the same generic MIME type and only
         * directories differ, so callers must tell images from videos by name.
         */
        private static Object[] row(String[] projection, String documentId) {
            File f = file(documentId);
            Map<String, Object> values = new HashMap<>();
            values.put(DocumentsContract.Document.COLUMN_DOCUMENT_ID, documentId);
            values.put(DocumentsContract.Document.COLUMN_DISPLAY_NAME, f.getName());
            values.put(DocumentsContract.Document.COLUMN_MIME_TYPE, f.isDirectory() ? DocumentsContract.Document.MIME_TYPE_DIR : "application/octet-stream");
            values.put(DocumentsContract.Document.COLUMN_SIZE, f.length());
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                row[i] = values.get(projection[i]);
            }
            return row;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            String documentId = DocumentsContract.getDocumentId(uri);
            MatrixCursor cursor = new MatrixCursor(projection);
            // URIs that list children end in the "children" segment. Any other URI returns one row
            // for the document itself.
            if (!"children".equals(uri.getLastPathSegment())) {
                cursor.addRow(row(projection, documentId));
                return cursor;
            }
            // A missing directory, or a plain file, gives listFiles null and so an empty cursor. A
            // child's id is the parent id plus "/" plus its name, and file() maps it back:
            // WA_TREE_ID + "/a.jpg" becomes that folder's a.jpg.
            File[] children = file(documentId).listFiles();
            for (File child : children == null ? new File[0] : children) {
                cursor.addRow(row(projection, documentId + "/" + child.getName()));
            }
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Opens the mapped file directly. If the file is missing and the mode does not create
            // it, FileNotFoundException reaches the caller.
            return ParcelFileDescriptor.open(file(DocumentsContract.getDocumentId(uri)), ParcelFileDescriptor.parseMode(mode));
        }

    }

    /** The media store: rows are files on the volume, named by RELATIVE_PATH + DISPLAY_NAME or by _data. */
    public static final class Media extends Provider {
        /**
         * Kept in memory only. Ids start at 1, and nothing is written to disk until openFile.
         */
        private final Map<Long, File> rows = new HashMap<>();

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // An absolute _data path wins. Otherwise the file is RELATIVE_PATH/DISPLAY_NAME under
            // the root: "DCIM/StatusDownloaderNew" plus "a.jpg" gives
            // root/DCIM/StatusDownloaderNew/a.jpg.
            File f = values.containsKey(MediaStore.MediaColumns.DATA)
                    ? new File(values.getAsString(MediaStore.MediaColumns.DATA))
                    : ext(values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH) + "/" + values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
            long id = rows.size() + 1;
            rows.put(id, f);
            return ContentUris.withAppendedId(uri, id);
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            File f = rows.get(ContentUris.parseId(uri));
            // Parent directories are created here, at open time, because insert only records the
            // path.
            f.getParentFile().mkdirs();
            return ParcelFileDescriptor.open(f, ParcelFileDescriptor.parseMode(mode));
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Always returns only the _ID column, whatever the projection asks for. The selection
            // text is ignored. A row matches when its absolute path equals the first argument, and
            // null arguments match nothing.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns._ID});
            for (Map.Entry<Long, File> e : rows.entrySet()) {
                if (args != null && e.getValue().getAbsolutePath().equals(args[0])) {
                    cursor.addRow(new Object[]{e.getKey()});
                }
            }
            return cursor;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Returns 1 only when the row existed and its file was deleted from disk.
            File f = rows.remove(ContentUris.parseId(uri));
            return f != null && f.delete() ? 1 : 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            // Reports one row changed without storing anything.
            return 1;
        }
    }

    /** What neither provider stand-in needs. */
    public abstract static class Provider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
