/*
 * Finds an image's orientation or type by asking a list of header parsers in turn and returning
 * the first answer other than the unknown value (-1 or UNKNOWN). Between parsers the input is
 * brought back to the same position. A stream is marked once and reset after every parser, and a
 * ByteBuffer is rewound. A stream without mark support is first wrapped in
 * RecyclableBufferedInputStream backed by the given ArrayPool.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import com.bumptech.glide.util.ByteBufferUtil;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

/**
 * Utility methods for working with {@link
 * com.bumptech.glide.load.ImageHeaderParser} and {@link ImageHeaderParser.ImageType}s
 */
public final class ImageHeaderUtils {
    /**
     * Returns -1 for a null stream or when no parser knows the orientation. For example, with
     * parsers [A, B] where A answers -1 and B answers 6, the stream is reset after each parser and
     * 6 is returned. The list is raw, so an element that is not an ImageHeaderParser throws
     * ClassCastException.
     */
    public static int getOrientation(
            ArrayPool byteArrayPool, InputStream is, List list)
            throws IOException {
        if (is == null) {
            return -1;
        }

        if (!is.markSupported()) {
            is = new RecyclableBufferedInputStream(is, byteArrayPool);
        }

        // A parser may read at most 5242880 bytes past the mark and still be reset. Reading
        // further can make reset throw IOException.
        is.mark(5242880);

        int size = list.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser parser = (ImageHeaderParser) list.get(i);
            try {
                int orientation = parser.getOrientation(is, byteArrayPool);
                if (orientation != -1) {
                    return orientation;
                }
            } finally {
                // Reset runs in finally, so it also happens before a successful return. If a
                // parser throws, the exception still propagates and the remaining parsers are
                // skipped.
                is.reset();
            }
        }

        return -1;
    }

    public static ImageHeaderParser.ImageType getType(List<ImageHeaderParser> list, ByteBuffer byteBuffer)
            throws IOException {
        // A null buffer short-circuits to UNKNOWN without touching the parsers.
        if (byteBuffer == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }

        int size = list.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser parser = list.get(i);

            try {
                ImageHeaderParser.ImageType type = parser.getType(byteBuffer);
                if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                    return type;
                }
            } finally {
                // Rewinding in finally means each parser, and the caller afterwards, see the
                // buffer from its start.
                ByteBufferUtil.rewind(byteBuffer);
            }
        }

        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    /**
     * This is the stream form of getType and uses the same mark-and-reset scheme and 5242880-byte
     * limit as getOrientation.
     */
    public static ImageHeaderParser.ImageType getType(ArrayPool byteArrayPool, InputStream is, List list) throws IOException {
        if (is == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }

        if (!is.markSupported()) {
            is = new RecyclableBufferedInputStream(is, byteArrayPool);
        }

        is.mark(5242880);

        int size = list.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser parser = (ImageHeaderParser) list.get(i);
            try {
                ImageHeaderParser.ImageType type = parser.getType(is);
                if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                    return type;
                }
            } finally {
                is.reset();
            }
        }

        // UNKNOWN here means that every parser in the list answered UNKNOWN, or that the list was
        // empty.
        return ImageHeaderParser.ImageType.UNKNOWN;
    }
}
