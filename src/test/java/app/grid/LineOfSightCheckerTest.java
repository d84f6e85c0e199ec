/*
 * Checks isInBounds on a grid built as 3 by 2 with six cells. x runs 0 to 2 and y runs 0 to 1, so
 * x = 3 or y = 2 lies outside.
 */
package app.grid;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import geometry.Point;

import bits.Grid;

import org.junit.Test;

public class LineOfSightCheckerTest {
    @Test
    public void theFirstRowAndColumnAreInsideTheGridAndTheEdgesBeyondAreNot() throws Exception {
        LineOfSightChecker checker = new LineOfSightChecker(new Grid(3, 2, new boolean[6]));
        assertTrue(checker.isInBounds(new Point(1, 0)));
        assertTrue(checker.isInBounds(new Point(0, 1)));
        assertFalse(checker.isInBounds(new Point(1, 2)));
        assertFalse(checker.isInBounds(new Point(3, 1)));
    }
}
