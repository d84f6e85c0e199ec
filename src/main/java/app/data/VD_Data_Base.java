package app.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_mainapp.vd_model.VD_store_model_history;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_mainapp.vd_model.VD_store_model_history_ForFunc;

/**
 * The browser's history: table history_my_data, one row per visited address, newest first.
 * The application sets {@link #helper} when it starts.
 */
public final class VD_Data_Base extends SQLiteOpenHelper {
    public static VD_Data_Base helper;

    public VD_Data_Base(Context context) {
        super(context, "vd_history.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE history_my_data (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, url TEXT, visitedtime INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Whether the address is stored already, and under which address. */
    public VD_store_model_history_ForFunc findUrl(String url) {
        try (Cursor c = getReadableDatabase().rawQuery("SELECT url FROM history_my_data WHERE url = ?", new String[]{url})) {
            return c.moveToFirst() ? new VD_store_model_history_ForFunc(1, c.getString(0)) : new VD_store_model_history_ForFunc(0, "");
        }
    }

    public void addHistory(String title, String url) {
        ContentValues values = new ContentValues();
        values.put("title", title);
        values.put("url", url);
        values.put("visitedtime", System.currentTimeMillis());
        getWritableDatabase().insert("history_my_data", null, values);
    }

    /** Marks a stored address as visited now; a non-empty title replaces the stored one. */
    public void touchHistory(String title, String url) {
        ContentValues values = new ContentValues();
        if (!title.isEmpty()) values.put("title", title);
        values.put("visitedtime", System.currentTimeMillis());
        getWritableDatabase().update("history_my_data", values, "url = ?", new String[]{url});
    }

    public ArrayList<VD_store_model_history> getHistory() {
        ArrayList<VD_store_model_history> list = new ArrayList<>();
        try (Cursor c = getReadableDatabase().rawQuery("SELECT _id, title, url, visitedtime FROM history_my_data ORDER BY visitedtime DESC, _id DESC", null)) {
            while (c.moveToNext()) {
                list.add(new VD_store_model_history(c.getInt(0), c.getString(1), c.getString(2), c.getLong(3)));
            }
        }
        return list;
    }

    public void deleteHistory(int id) {
        getWritableDatabase().delete("history_my_data", "_id = ?", new String[]{String.valueOf(id)});
    }
}
