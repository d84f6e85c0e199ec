/*
 * Static lookups for media the user marked or added by hand.
 */
package app.storage;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import app.model.SavedMedia;

/**
 * Media the user marked or added by hand, merged into the scan results. Nothing in the app stores
 * any yet, so each read finds nothing and returns null, which MediaScanTask handles.
 */
public final class FileCache {

    /**
     * The private constructor prevents instances; the class is used only through its static
     * methods.
     */
    private FileCache() {
    }

    public static ArrayList<String> getMarkedPaths(Context context) {
        // Callers must treat null as having no marked paths; every read here returns null.
        return null;
    }

    public static LinkedHashMap<String, ArrayList<SavedMedia>> getCachedBuckets(Context context) {
        return null;
    }

    public static LinkedHashMap<String, ArrayList<SavedMedia>> getAddedMedia(Context context) {
        return null;
    }
}
