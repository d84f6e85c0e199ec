/*
 * An immutable holder for a frame's raw bytes and its pixel width and height.
 */
package app.scan;

/** Raw camera bytes with their width and height, the source of a LuminanceFrame. */
public final class ImageData {
    /**
     * The array itself is stored, not a copy, so later changes to it show here.
     */
    public final byte[] data;
    public final int width;
    public final int height;

    public ImageData(byte[] data, int width, int height) {
        this.data = data;
        this.width = width;
        this.height = height;
    }
}
