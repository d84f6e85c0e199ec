/*
 * Copies a prebuilt SQLite file from the assets into the app's databases folder and records that
 * folder in static fields. checkDatabase tests whether the copy exists and copyDatabase writes it.
 * Both use the static path, so a helper must be constructed before either is called.
 */
package database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The hashtag database shipped in the assets. It is copied into the app's databases folder on
 * first use; the screens then open the copy directly by its path.
 */
public class HashTagDbHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "local_hashtags_database.db";
    /** The databases folder with a trailing '/', set when a helper is made. */
    public static String databasePath;
    public static String dbFolderPath;

    private final Context context;

    public HashTagDbHelper(Context context) {
        // The name and version 1 match the asset, so the helper refers to the same file the copy
        // writes.
        super(context, DB_NAME, null, 1);
        this.context = context;
        // Takes the parent of the database file and adds '/', so the name can be appended, as in
        // ".../databases/" + DB_NAME.
        databasePath = context.getDatabasePath(DB_NAME).getParent() + "/";
        dbFolderPath = databasePath;
    }

    /** True once the database file is in the databases folder. */
    public static boolean checkDatabase() throws IOException {
        return new File(databasePath + DB_NAME).exists();
    }

    /** Writes the asset over the file at the database path. */
    public void copyDatabase() throws IOException {
        // try-with-resources closes both streams even when a read or write throws, and the
        // IOException then reaches the caller.
        try (InputStream in = context.getAssets().open(DB_NAME);
             OutputStream out = new FileOutputStream(databasePath + DB_NAME)) {
            // Copies in 8 KB chunks until read returns -1 at the end of the asset, replacing any
            // earlier file at that path.
            byte[] buffer = new byte[8192];
            int length;
            while ((length = in.read(buffer)) > 0) {
                out.write(buffer, 0, length);
            }
        }
    }

    /**
     * Empty, because the tables arrive with the copied asset rather than being created here.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    /**
     * Empty, so raising the version number would leave the existing file unchanged.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
