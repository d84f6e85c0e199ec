/*
 * SQLite store, file insta_dow.db at schema version 2, recording saved posts in downloads2 and
 * each post's media files in downloads_media, joined by link. saveDownload and insertMedia record
 * a post and its media with is_downloaded 'false'. markMediaDownloaded later sets matching media
 * to 'true' with a storage path. getDownloads returns one DownloadItem per post once all of that
 * post's media rows are 'true'. Booleans and numbers are written as text through String.valueOf,
 * so the code compares them as the strings 'true' and 'false'.
 */
package app.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

import app.downloaded.ui.DownloadItem;

public final class DownloadDatabase extends SQLiteOpenHelper {

    /**
     * Inserts only when no downloads2 row has this link, so saving the same post twice keeps one
     * row. A null link, profilePic or displayUrl becomes the text "null", while username and caption stay SQL
     * NULL.
     */
    public final void saveDownload(String link, String username, String caption, String profilePic, String displayUrl) {
        Integer count = 0;
        Cursor cursor = null;
        try {
            cursor = getReadableDatabase().rawQuery("select count(*) from downloads2 where link=?", new String[]{String.valueOf(link)});
            cursor.moveToFirst();
        } catch (Exception e) { }

        // count(*) yields one row, so this branch normally reads the count and closes the cursor.
        if (!cursor.isAfterLast()) {
            count = cursor.getInt(0);
            try { cursor.close(); } catch (Exception e) { }
        } else {
            cursor.close();
        }

        // Example: a link saved once already gives count 1, so the second save inserts nothing.
        if (count == 0) {
            getWritableDatabase().execSQL("insert into downloads2 (link,username,content_text,profile_img,display_resources) values(?,?,?,?,?)",
                    new Object[]{String.valueOf(link), username, caption, String.valueOf(profilePic), String.valueOf(displayUrl)});
        }
    }


    /**
     * Adds one media row for a post link, not downloaded and with an empty storage path. Nothing
     * checks for an existing row, so calling twice with the same arguments adds two rows.
     */
    public final void insertMedia(String link, String displayResource, boolean isVideo, String videoSrc, int num) {
        getWritableDatabase().execSQL("insert into downloads_media (link,display_resources,is_video,video_src,is_downloaded,num,storge_path) values(?,?,?,?,'false',?,'')",
                new Object[]{String.valueOf(link), String.valueOf(displayResource), String.valueOf(isVideo), String.valueOf(videoSrc), String.valueOf(num)});
    }

    public final ArrayList getDownloads() {
        ArrayList downloads = new ArrayList();

        // The subquery drops any post that still has a 'false' media row: a post with two media,
        // one downloaded, is hidden until both are. The inner join also drops posts with no media
        // rows. group by collapses the join to one row per post, and its storage path and is_video
        // come from one of that post's media rows. order by id desc lists the most recently
        // inserted posts first.
        Cursor cursor = getReadableDatabase().rawQuery(
                "select downloads2.link,downloads2.username,downloads2.profile_img," +
                        "downloads_media.storge_path,downloads_media.is_video " +
                        "from downloads2 inner join downloads_media on downloads2.link=downloads_media.link " +
                        "where (select count(*) from downloads_media as se where se.link = downloads2.link and se.is_downloaded = 'false') ==0 " +
                        "group by downloads2.link " +
                        "order by id desc",
                null);

        // On an empty result moveToFirst leaves the cursor after the last row, so the loop is
        // skipped and an empty list is returned.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            downloads.add(new DownloadItem(
                    cursor.getString(3), // storage_path
                    cursor.getString(0), // link
                    cursor.getString(4)  // is_video — boolean stored as "true"/"false"
            ));
            cursor.moveToNext();
        }

        try { cursor.close(); } catch (Exception e) { }
        return downloads;
    }

    /**
     * Videos match on video_src and images on display_resources, so every media row with that
     * source URL is updated, even rows under other posts. Exceptions are swallowed; a failed
     * update leaves the row 'false' and keeps its post out of getDownloads.
     */
    public final void markMediaDownloaded(String storagePath, String sourceUrl, boolean isVideo) {
        try {
            if (isVideo) {
                getWritableDatabase().execSQL("update downloads_media set is_downloaded='true',storge_path=? where video_src=?",
                        new Object[]{String.valueOf(storagePath), String.valueOf(sourceUrl)});
            } else {
                getWritableDatabase().execSQL("update downloads_media set is_downloaded='true',storge_path=? where display_resources=?",
                        new Object[]{String.valueOf(storagePath), String.valueOf(sourceUrl)});
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    public DownloadDatabase(Context context) {
        // Passing version 2 makes opening a file created at a lower version call onUpgrade instead
        // of onCreate.
        super(context, "insta_dow.db", (SQLiteDatabase.CursorFactory) null, 2);

    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        // IF NOT EXISTS leaves tables that already exist untouched. posts, reels and ig are
        // created here but never read or written by this class.
        db.execSQL("create table IF NOT EXISTS posts (link TEXT,img TEXT,id String,is_video INTEGER,type INTEGER);");
        db.execSQL("create table IF NOT EXISTS reels (link TEXT,img TEXT);");
        db.execSQL("create table IF NOT EXISTS ig (link TEXT,img TEXT);");
        db.execSQL("create table IF NOT EXISTS downloads2 (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,link TEXT,username TEXT,content_text TEXT,profile_img TEXT,display_resources TEXT);");
        db.execSQL("create table IF NOT EXISTS downloads_media (link TEXT,display_resources TEXT,is_video REAL,video_src TEXT,is_downloaded REAL,num INTEGER,storge_path TEXT);");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrading to version 2 adds downloads2 only if it is missing; existing tables and rows
        // are kept.
        if (newVersion == 2) {
            db.execSQL("create table IF NOT EXISTS downloads2 (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,link TEXT,username TEXT,content_text TEXT,profile_img TEXT,display_resources TEXT);");
        }
    }
}
