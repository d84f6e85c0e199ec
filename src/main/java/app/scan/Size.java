/*
 * Immutable width and height pair. scaleToFill and scaleToFit keep this size's aspect ratio while
 * matching one side of a target, comparing ratios by cross-multiplying in integers. compareTo
 * orders by area, while equals and hashCode use both dimensions.
 */
package app.scan;

public final class Size implements Comparable<Size> {
    public final int width;
    public final int height;

    public Size(final int width, final int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Covers the target: when this aspect is no wider than the target's, the width becomes the
     * target width and the height scales; otherwise the height matches. Example: 4x3 against 8x8
     * tests 32 <= 24, which is false, so the result is 32/3 = 10 by 8, overflowing the target
     * width.
     */
    public final Size scaleToFill(final Size target) {
        int width = this.width;
        int height = this.height;
        int targetWidth = target.width;
        int targetHeight = target.height;
        // Integer division truncates, a zero side can throw ArithmeticException in whichever
        // branch divides by it, and very large sides can overflow the int products.
        int outputWidth = width * targetHeight <= targetWidth * height ? targetWidth : width * targetHeight / height;
        int outputHeight = width * targetHeight <= targetWidth * height ? height * targetWidth / width : targetHeight;
        return new Size(outputWidth, outputHeight);
    }

    /**
     * Lies inside the target, matching the side that limits first; truncation only shrinks, so the
     * result never exceeds the target on either side.
     */
    public final Size scaleToFit(final Size target) {
        int width = this.width;
        int height = this.height;
        int targetWidth = target.width;
        int targetHeight = target.height;
        // This uses the opposite test from scaleToFill: 4x3 against 8x8 gives 8x6.
        int outputWidth = width * targetHeight >= targetWidth * height ? targetWidth : width * targetHeight / height;
        int outputHeight = width * targetHeight >= targetWidth * height ? height * targetWidth / width : targetHeight;
        return new Size(outputWidth, outputHeight);
    }

    @Override
    public final String toString() {
        return this.width + "x" + this.height;
    }

    @Override
    public final boolean equals(final Object that) {
        if (this == that) {
            return true;
        } else if (that == null || this.getClass() != that.getClass()) {
            return false;
        } else {
            final Size other = (Size) that;
            return this.width == other.width && this.height == other.height;
        }
    }

    @Override
    public final int hashCode() {
        // 31 times the width plus the height; for example, 640x480 hashes to 20320.
        return (this.width * 31) + this.height;
    }

    /**
     * Orders by area only, so 4x3 and 3x4 compare as 0 even though equals returns false, and a
     * sorted set would treat them as duplicates.
     */
    @Override
    public final int compareTo(final Size other) {
        final int area = this.height * this.width;
        final int otherArea = other.height * other.width;
        // The areas are compared rather than subtracted, though the products themselves can still
        // overflow int for very large sides.
        return otherArea < area ? 1 : (otherArea > area ? -1 : 0);
    }
}
