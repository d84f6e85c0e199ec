/*
 * A fixed-size field of open and blocked cells, read one cell at a time by coordinates.
 */
package bits;

/** A width x height field of cells, each blocked or open, stored row by row. */
public final class Grid {
    public final int width;
    public final int height;
    private final boolean[] blocked;

    public Grid(int width, int height, boolean[] blocked) {
        this.width = width;
        this.height = height;
        this.blocked = blocked;
    }

    public boolean isBlocked(int x, int y) {
        // Cells are stored row by row, so x must lie in 0 to width - 1 and y in 0 to height - 1;
        // e.g. width 4, x 2, y 1 reads index 1 * 4 + 2 = 6.
        return blocked[y * width + x];
    }
}
