/*
 * Static holders that pass album data between the album list screens and the album content screen.
 */
package cache;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import app.model.SavedMedia;
import app.model2.VideoData;

/**
 * Hands the album list of the photo or video album screen to the album content screen. albumMap
 * holds SavedMedia lists for photos and VideoItem lists for videos, so it is left raw.
 */
public final class AlbumCache {
    /**
     * Not final, so a screen can put in a whole new map rather than clear this one; readers must
     * cast its lists themselves.
     */
    public static LinkedHashMap albumMap = new LinkedHashMap();
    public static ArrayList<String> albumNames = new ArrayList<>();
    public static List<SavedMedia> mediaList = new ArrayList<>();
    /**
     * The final lists cannot be reassigned, only cleared and refilled, so every screen keeps
     * sharing the same list objects.
     */
    public static final ArrayList<SavedMedia> items = new ArrayList<>();
    public static final ArrayList allVideos = new ArrayList();
    public static final ArrayList<VideoData> cachedVideos = new ArrayList<>();

    private AlbumCache() {
    }
}
