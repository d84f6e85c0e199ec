/*
 * Wraps a raw luminance buffer with its dimensions, rotation and inversion value, plus a mutable
 * crop rectangle and mirror flag. The constructor rejects buffers shorter than width times height;
 * for example, 640x480 needs at least 307200 bytes.
 */
package app.scan;

import android.graphics.Rect;

public final class LuminanceFrame {
    public Rect cropRect;
    public boolean mirrored;
    public final ImageData source;
    public final int rotation;
    public final int inversion;

    public LuminanceFrame(final byte[] data, final int dataWidth, final int dataHeight, final int inversion, final int rotation) {
        this.source = new ImageData(data, dataWidth, dataHeight);
        this.rotation = rotation;
        this.inversion = inversion;
        // Longer buffers are accepted; the check runs after the fields are set, but the exception
        // still means no object is returned.
        if (dataWidth * dataHeight > data.length) {
            String error = "Image data does not match the resolution. ";
            throw new IllegalArgumentException(error + dataWidth + "x" + dataHeight + " > " + data.length);
        }
    }
}
