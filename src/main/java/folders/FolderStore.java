/*
 * Holds folder names and each folder's videos in two static collections shared across screens; the
 * map keeps folders in insertion order.
 */
package folders;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import app.model2.VideoItem;

/**
 * The device's videos by folder, filled by VM_VideosFragment's scan and listed by VM_AlbumFragment.
 */
public final class FolderStore {
    public static final ArrayList<String> albumNames = new ArrayList<>();
    public static final LinkedHashMap<String, ArrayList<VideoItem>> albumMap = new LinkedHashMap<>();

    private FolderStore() {
    }
}
