package app.model;

/**
 * One photo from the MediaStore scan: image is the file name, image1 its path.
 */
public final class ImageItem {
    public final String id;
    public final String image;
    public final String image1;
    public final String bucket;
    public final long size;
    public final String date;

    public ImageItem(String id, String image, String image1, String bucket, long size, String date) {
        this.id = id;
        this.image = image;
        this.image1 = image1;
        this.bucket = bucket;
        this.size = size;
        this.date = date;
    }
}
