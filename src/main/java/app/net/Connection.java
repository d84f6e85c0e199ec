/*
 * Holds one connection's state: the raw and the wrapping socket, references to the allocations now
 * using it, its idle time, whether it takes new streams and how many exchanges succeeded on it.
 */
package app.net;

import java.lang.ref.Reference;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

/** One connection: its sockets, the allocations using it and when it went idle. */
public final class Connection {
    public final Socket rawSocket;
    public final Socket socket;
    /**
     * Each allocation is held through a Reference, so reading one means calling get(), which can
     * return null once the reference is cleared.
     */
    public final List<Reference<StreamAllocation>> allocations = new ArrayList<>();
    /**
     * Starts at Long.MAX_VALUE and keeps it until an idle time is stored.
     */
    public long idleAtNanos = Long.MAX_VALUE;
    public boolean noNewStreams;
    public int successCount;

    public Connection(Socket rawSocket, Socket socket) {
        this.rawSocket = rawSocket;
        this.socket = socket;
    }
}
