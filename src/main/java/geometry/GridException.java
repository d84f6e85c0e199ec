package geometry;

/** Raised when a grid can't be traced. */
public final class GridException extends Exception {
}
