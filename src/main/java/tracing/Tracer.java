/*
 * Plain holder: the constructor stores the given Grid by reference in a final field that never
 * changes.
 */
package tracing;

import bits.Grid;

/** Holds the grid that a LineOfSightChecker traces over. */
public final class Tracer {
    public final Grid grid;

    public Tracer(Grid grid) {
        this.grid = grid;
    }
}
