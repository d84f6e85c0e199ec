/*
 * Holds the pool's connections in a deque together with the limit on how many may sit idle, fixed
 * when the pool is built.
 */
package app.net;

import java.util.ArrayDeque;
import java.util.Deque;

/** The open connections, of which up to maxIdleConnections may stay idle. */
public final class ConnectionPool {
    public final int maxIdleConnections;
    /**
     * An ArrayDeque rejects null elements, so every entry is a real Connection.
     */
    public final Deque<Connection> connections = new ArrayDeque<>();

    public ConnectionPool(int maxIdleConnections) {
        this.maxIdleConnections = maxIdleConnections;
    }
}
