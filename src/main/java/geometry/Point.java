/*
 * An immutable pair of float coordinates.
 */
package geometry;

/** A point on a Grid, as LineOfSightChecker reads it. */
public final class Point {
    public final float x;
    public final float y;

    public Point(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
