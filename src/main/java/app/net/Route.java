/*
 * Holds one route to the server and the connection being set up over it.
 */
package app.net;

/** A way to the server; pendingConnection is the connection being made over it, if any. */
public final class Route {
    /**
     * Null when no connection is being made over this route.
     */
    public Connection pendingConnection;
}
