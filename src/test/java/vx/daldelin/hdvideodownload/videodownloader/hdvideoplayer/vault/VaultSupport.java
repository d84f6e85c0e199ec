/*
 * Gives the vault tests one shared starting state and the helpers they drive the UI with under
 * Robolectric. reset runs before every test and must come first, because the activities keep their
 * lock flags in static fields and FileProvider keeps its roots in a static cache. Tests then
 * create files with write under downloadsDir or hiddenDir, reach list rows through row, and act on
 * them through pickAndConfirm and idle. A test that touches the system media store registers
 * MediaStoreFake, whose ids and deleteRequests show what the app inserted and asked to delete.
 */
package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.vault;

import static org.robolectric.Shadows.shadowOf;

import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.PopupMenu;

import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.FileProvider;

import app.files.FileUtils;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowPopupMenu;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.AppTestSupport;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.R;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_CopyPasteDownloader.vd_activity.VD_FullViewActivity;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_CopyPasteDownloader.vd_activity.VD_VideoPlayerActivity;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_hidevideo.VD_Audio_Activity;

/** Shared steps of the vault tests: folders, files, lock flags, inline tasks, a media store. */
final class VaultSupport {
    private VaultSupport() {
    }

    /**
     * Ads off, lock flags cleared, AsyncTasks run inline, no hidden folder; FileProvider
     * forgets the roots it cached from an earlier test's external storage dir. The public folders
     * (Pictures, Download) lie under the external storage dir, as on a device.
     */
    static void reset() throws Exception {
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // sCache is FileProvider's private static map of cached roots, read by reflection because
        // it has no public way to be cleared; without this, content URIs would be built from the
        // previous test's storage path. If the field is renamed, getDeclaredField throws and every
        // test fails at setup.
        java.lang.reflect.Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        AppTestSupport.resetAds();
        VD_Audio_Activity.lockPending = false;
        VD_Audio_Activity.wasPaused = false;
        VD_FullViewActivity.pendingLock = false;
        VD_FullViewActivity.lockOnResume = false;
        VD_VideoPlayerActivity.locked = false;
        // Runnable::run makes the background part of every AsyncTask run synchronously on the
        // calling thread instead of a pool thread.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // listFiles returns null when the folder does not exist, hence the empty-array fallback;
        // only direct children are deleted, and File.delete reports failure by returning false
        // rather than throwing.
        File[] old = hiddenDir().listFiles();
        for (File f : old == null ? new File[0] : old) {
            f.delete();
        }
        hiddenDir().delete();
    }

    static File downloadsDir() {
        return new File(Environment.getExternalStorageDirectory(), "Download/AllHDVideos");
    }

    static File hiddenDir() {
        // Concatenated from FileUtils.picturesDir at each call, so it follows whatever that static
        // field holds at the time.
        return new File(FileUtils.picturesDir + "/.AllHDVideos/.Videos");
    }

    /**
     * mkdirs creates missing parents and its false result for an existing folder is ignored; an
     * existing file of the same name is overwritten. For example, write(downloadsDir(), "a.jpg",
     * "a") gives a one-byte file Download/AllHDVideos/a.jpg.
     */
    static File write(File dir, String name, String text) throws Exception {
        dir.mkdirs();
        File f = new File(dir, name);
        Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return f;
    }

    static void idle() {
        // Runs the tasks already due on the main looper without moving the clock, so delayed posts
        // stay pending.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row at the position, after laying the list out. */
    static View row(RecyclerView list, int position) {
        // A measure spec of 0 is UNSPECIFIED with size 0; the layout then fixes a 1080x1920 box,
        // which makes the RecyclerView bind the rows that fit. A position outside that box has no
        // holder, and the call below throws a NullPointerException.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Opens the row's menu, picks the item and answers Yes in the confirmation dialog. */
    static void pickAndConfirm(View row, int itemId) {
        row.findViewById(R.id.iv_more).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // The listener is called directly instead of clicking a menu item; itemId must be in the
        // row's menu, or findItem gives null.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(itemId));
        // The dialog must be the latest one shown, and tvSave is the button this helper treats as
        // Yes; idle then runs what that click posted.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvSave).performClick();
        idle();
    }

    static MediaStoreFake mediaStore() {
        // Registered under the "media" authority, so the app's MediaStore queries, inserts and
        // delete requests reach this provider.
        return Robolectric.setupContentProvider(MediaStoreFake.class, "media");
    }

    /** The system media store as the app uses it: rows by _data, and delete requests it records. */
    public static final class MediaStoreFake extends ContentProvider {
        /**
         * Maps each inserted _data path to its _id, in insertion order.
         */
        final Map<String, Long> ids = new LinkedHashMap<>();
        final List<Uri> deleteRequests = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[] {"_id"});
            // Selection and order are ignored: the first argument is always looked up as a path,
            // so args needs at least one element; an unknown path gives an empty cursor with the
            // _id column.
            Long id = args == null ? null : ids.get(args[0]);
            if (id != null) {
                cursor.addRow(new Object[] {id});
            }
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Ids follow the map size: the first path gets 1, the second 2. Inserting the same
            // path again gives it size + 1 without adding an entry, e.g. "x" twice yields 2.
            long id = ids.size() + 1;
            ids.put(values.getAsString("_data"), id);
            // The id is appended to the given URI, e.g. .../files/1.
            return uri.buildUpon().appendPath(Long.toString(id)).build();
        }

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            // Method and arg are ignored; every call is taken as a delete request, and extras must
            // hold ClipData under "clip_data".
            ClipData clip = extras.getParcelable("clip_data");
            for (int i = 0; i < clip.getItemCount(); i++) {
                deleteRequests.add(clip.getItemAt(i).getUri());
            }
            Bundle result = new Bundle();
            // The caller receives an immutable activity PendingIntent for an Intent with action
            // "delete" under "result"; nothing here deletes a row.
            result.putParcelable("result", PendingIntent.getActivity(getContext(), 0, new Intent("delete"), PendingIntent.FLAG_IMMUTABLE));
            return result;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Direct deletes change nothing and report 0 rows, so only call leaves a trace, in
            // deleteRequests.
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }
}
