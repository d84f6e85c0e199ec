/*
 * Pairs one exchange's stream with the connection that carries it; both are fixed at construction.
 */
package app.net;

/** Reads and writes one exchange's stream on a connection. */
public final class Codec {
    public final Stream stream;
    private final Connection connection;

    public Codec(Stream stream, Connection connection) {
        this.stream = stream;
        this.connection = connection;
    }

    /**
     * The connection is read only through this accessor, so nothing outside can swap it.
     */
    public Connection connection() {
        return connection;
    }

    /** The exchange's stream, which can be cancelled. */
    public interface Stream {
        /**
         * Cancelling acts on this one exchange's stream; the connection itself is not touched
         * here.
         */
        void cancel();
    }
}
