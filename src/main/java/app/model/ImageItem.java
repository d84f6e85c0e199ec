/*
 * A plain immutable record of one photo from the MediaStore scan, holding the values exactly as
 * passed to the constructor.
 */
package app.model;

/**
 * One photo from the MediaStore scan: its file name and path.
 */
public final class ImageItem {
    public final String id;
    public final String fileName;
    public final String path;
    public final String bucket;
    /**
     * Stored as given, with no unit conversion or checking.
     */
    public final long size;
    /**
     * Kept as text; it is not parsed here.
     */
    public final String date;

    public ImageItem(String id, String fileName, String path, String bucket, long size, String date) {
        this.id = id;
        this.fileName = fileName;
        this.path = path;
        this.bucket = bucket;
        this.size = size;
        this.date = date;
    }
}
