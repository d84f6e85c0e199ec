/*
 * Thin wrapper that passes the socket to OkHttp's internal Util.closeQuietly.
 */
package util;

import java.net.Socket;

import okhttp3.internal.Util;

/** Closes a socket, ignoring a failure to close; null is allowed. */
public final class Closeables {
    public static void closeQuietly(Socket socket) {
        Util.closeQuietly(socket);
    }
}
