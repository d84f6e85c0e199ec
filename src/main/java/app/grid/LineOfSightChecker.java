/*
 * Grid geometry helpers. countTransitions walks the cells on the straight line between two points
 * and counts the switches between blocked and open cells. The static helpers move a point one unit
 * away from a target or part of the way toward it, and isInBounds tests a point against the grid
 * size.
 */
package app.grid;

import geometry.GridException;
import geometry.Point;

import bits.Grid;
import tracing.Tracer;

public final class LineOfSightChecker {
    public final Grid grid;
    public final Tracer tracer;

    /**
     * Any GridException comes from building the tracer for this grid.
     */
    public LineOfSightChecker(final Grid grid) throws GridException {
        this.grid = grid;
        tracer = new Tracer(grid);
    }

    /**
     * Moves each coordinate one unit away from the target, and away in the positive direction when
     * equal. Example: (5,5) with target (8,2) becomes (4,6).
     */
    public static Point nudge(final Point point, final float toX, final float toY) {
        final float nudgeX = (point.x < toX) ? point.x - 1f : point.x + 1f;
        final float nudgeY = (point.y < toY) ? point.y - 1f : point.y + 1f;
        return new Point(nudgeX, nudgeY);
    }

    /**
     * Moves 1/(shrinkFactor+1) of the way from from to to. Example: (0,0) to (6,3) with factor 2
     * gives (2,1), and factor 0 gives to itself.
     */
    public static Point interpolate(final Point from, final Point to, final int shrinkFactor) {
        return new Point(
                from.x + ((to.x - from.x) / (shrinkFactor + 1)),
                from.y + ((to.y - from.y) / (shrinkFactor + 1)));
    }

    /**
     * Half-open ranges: x in [0, width) and y in [0, height).
     */
    public boolean isInBounds(final Point point) {
        return point.x >= 0 && point.x < grid.width && point.y >= 0 && point.y < grid.height;
    }

    // Walks the line between the two points (Bresenham) and counts how often
    // the cells switch between blocked and open.
    public int countTransitions(final Point from, final Point to) {
        // Casts truncate toward zero, so (2.9, -0.5) becomes cell (2, 0).
        int x0 = (int) from.x;
        int y0 = (int) from.y;
        int x1 = (int) to.x;
        int y1 = (int) to.y;

        // When the line is steeper than 45 degrees, x and y are swapped so that x is the axis
        // stepped once per cell; each grid lookup swaps them back.
        final boolean steep = ((y1 - y0 > 0 ? y1 - y0 : -(y1 - y0))
                > (x1 - x0 > 0 ? x1 - x0 : -(x1 - x0)));

        if (steep) {
            int t = x0;
            x0 = y0;
            y0 = t;
            t = x1;
            x1 = y1;
            y1 = t;
        }

        final int deltaX = x1 - x0 > 0 ? x1 - x0 : -(x1 - x0);
        final int deltaY = y1 - y0 > 0 ? y1 - y0 : -(y1 - y0);
        // Error starts at minus half the long span. Each step adds the short span, and when the
        // error turns positive, y moves one step and the long span is subtracted.
        int error = -deltaX / 2;
        final int yStep = (y0 < y1) ? 1 : -1;
        final int xStep = (x0 < x1) ? 1 : -1;

        int transitionCount = 0;
        // The start cell is the reference; the first loop pass reads it again, so that pass cannot
        // count a change.
        boolean previousBlocked = grid.isBlocked(steep ? y0 : x0, steep ? x0 : y0);
        boolean currentBlocked;

        // Example: (0,0) to (4,1) is not steep and error starts at -2. The walk reads (0,0),
        // (1,0), (2,0) and (3,1), then stops when x0 reaches x1, so the end cell is never read.
        // Equal start and end cells return 0.
        while (x0 != x1) {
            currentBlocked = grid.isBlocked(steep ? y0 : x0, steep ? x0 : y0);
            if (currentBlocked != previousBlocked) {
                transitionCount++;
                previousBlocked = currentBlocked;
            }

            error += deltaY;

            if (error > 0) {
                if (y0 == y1) return transitionCount;

                y0 += yStep;
                error -= deltaX;
            }

            x0 += xStep;
        }

        return transitionCount;
    }
}
