/*
 * Ties one HTTP call to its pooled connection and active stream codec and decides when the
 * connection is let go. Flags are changed while holding the connection pool's monitor; sockets are
 * closed and streams cancelled only after leaving it. The finish paths (streamFinished,
 * noNewStreams and release) clear the codec and then detach this allocation from the connection's
 * weak allocation list. A connection left with no allocations is either kept idle in the pool or
 * removed, and only then is its socket handed back to be closed. The AsyncTimeout cancels the call
 * when it fires.
 */
package app.net;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.net.Socket;
import java.util.concurrent.TimeUnit;

import javax.annotation.Nullable;

import okhttp3.Call;
import okhttp3.EventListener;
import http.OkHttpClient;
import okhttp3.internal.connection.RouteSelector;

import okio.AsyncTimeout;

import util.Closeables;

/**
 * Tracks the connection and codec used by one call and releases them once the call is done.
 */
public final class StreamAllocation {

  public final OkHttpClient client;
  public final ConnectionPool connectionPool;
  public final AsyncTimeout timeout;
  public final Call call;
  public final EventListener eventListener;

  @Nullable
  public Object callStackTrace;

  public RouteSelector routeSelector;
  public Route route;
  public Connection connection;
  public boolean canceled;
  @Nullable
  public Codec codec;

  // State guarded by connectionPool.
  public boolean requestDone;
  public boolean responseDone;
  public boolean timeoutReported;
  public boolean noNewStreams;

  public StreamAllocation(
      OkHttpClient client,
      Call call) {
    // When the timeout fires, the call is cancelled through the same path as a user cancel.
    this.timeout = new AsyncTimeout() {
      @Override
      public final void timedOut() {
        StreamAllocation.this.cancel();
      }
    };
    this.client = client;
    this.connectionPool = (ConnectionPool) client.connectionPool.delegate;
    this.call = call;
    this.eventListener = client.eventListenerFactory.listener;
    // A zero timeout means no deadline is set until a caller configures one.
    timeout.timeout(0, TimeUnit.MILLISECONDS);
  }

  public final void cancel() {
    Codec codecToCancel;
    Connection connectionToCancel;
    // The targets are read under the pool lock, but cancelling or closing happens outside it, so
    // blocking socket work never holds the lock.
    synchronized (connectionPool) {
      canceled = true;
      codecToCancel = codec;
      Route route = this.route;
      connectionToCancel = (route == null || route.pendingConnection == null)
          ? connection
          : route.pendingConnection;
    }
    // An active codec is cancelled first. Otherwise the raw socket is closed, using the route's
    // pending connection when one is being established and the current connection if not.
    if (codecToCancel != null) {
      codecToCancel.stream.cancel();
    } else if (connectionToCancel != null) {
      Closeables.closeQuietly(connectionToCancel.rawSocket);
    }
  }

  @Nullable
  public final IOException release(
      @Nullable IOException e, boolean force) {
    Connection releasedConnection;
    Socket socket;
    boolean connectionShouldEnd;
    synchronized (connectionPool) {
      // A forced release is only legal once no codec is active, which is why an active codec makes
      // it throw.
      if (force && codec != null) {
        throw new IllegalStateException("cannot release connection while it is in use");
      }
      releasedConnection = connection;
      socket = null;
      if (releasedConnection != null) {
        // The allocation is only detached when no stream is open and either the release is forced
        // or the connection accepts no new streams.
        if (codec == null && (force || noNewStreams)) {
          socket = deallocate();
        }
        // If the connection is still attached, nothing was released, so releasedConnection is
        // cleared and no release is reported.
        if (connection != null) {
          releasedConnection = null;
        }
      }
      connectionShouldEnd = noNewStreams && codec == null;
    }
    // The socket, which is non-null only when deallocate evicted the connection, is closed outside
    // the lock.
    Closeables.closeQuietly(socket);
    if (releasedConnection != null) {
      eventListener.getClass();
    }
    if (connectionShouldEnd) {
      // exit returning true means the deadline passed while the call was active; the timeout is
      // then reported as an InterruptedIOException that wraps the original error as its cause.
      if (!timeoutReported && timeout.exit()) {
        InterruptedIOException ioException = new InterruptedIOException("timeout");
        if (e != null) {
          ioException.initCause(e);
        }
        e = ioException;
      }
      eventListener.getClass();
    }
    return e;
  }

  /** Detaches this allocation from its connection; returns the socket to close if the connection was evicted. */
  @Nullable
  public final Socket deallocate() {
    // The caller must hold the pool lock and have a non-null connection. This allocation must
    // appear in the connection's list; if it does not, the method throws.
    int indexToRemove = -1;
    for (int i = 0, size = connection.allocations.size(); i < size; ++i) {
      Reference<StreamAllocation> ref =
          (Reference<StreamAllocation>) connection.allocations.get(i);
      if (ref.get() == this) {
        indexToRemove = i;
        break;
      }
    }
    if (indexToRemove == -1) {
      throw new IllegalStateException();
    } else {
      Connection releasedConnection = connection;
      releasedConnection.allocations.remove(indexToRemove);
      connection = null;
      // With the list empty, the connection becomes idle: for example, a list holding only this
      // allocation becomes empty, idleAtNanos is stamped, and with maxIdleConnections 5 and
      // noNewStreams false it stays pooled and null is returned.
      boolean shouldEvict = releasedConnection.allocations.isEmpty();
      if (shouldEvict) {
        releasedConnection.idleAtNanos = System.nanoTime();
        ConnectionPool pool = connectionPool;
        // A connection that accepts no new streams, or a pool that keeps no idle connections,
        // drops it from the pool and returns its socket to close. Otherwise, threads waiting on
        // the pool are woken to see the new idle connection.
        if (releasedConnection.noNewStreams || pool.maxIdleConnections == 0) {
          pool.connections.remove(releasedConnection);
        } else {
          pool.notifyAll();
          shouldEvict = false;
        }
      } else {
        shouldEvict = false;
      }
      if (shouldEvict) {
        return releasedConnection.socket;
      } else {
        return null;
      }
    }
  }

  public final void clearCodec() {
    synchronized (connectionPool) {
      // The codec can only be dropped while the connection still accepts new streams; after
      // noNewStreams it throws instead.
      if (!noNewStreams) {
        codec = null;
        return;
      }
    }
    throw new IllegalStateException();
  }

  @Nullable
  public final IOException streamFinished(
      Codec finishedCodec,
      boolean requestFinished,
      boolean responseFinished,
      @Nullable IOException e) {
    boolean allocationReleased;
    synchronized (connectionPool) {
      Codec codec = this.codec;
      // A codec that is no longer current is stale, so the error is returned untouched.
      if (finishedCodec != codec) {
        return e;
      }
      boolean changed;
      if (requestFinished) {
        changed = !requestDone;
        requestDone = true;
      } else {
        changed = false;
      }
      if (responseFinished) {
        if (!responseDone) {
          changed = true;
        }
        responseDone = true;
      }
      // changed is true only if this call newly marked the request or response done. For example,
      // a request done earlier plus responseFinished now releases the allocation, while repeating
      // the same call changes nothing and returns e.
      if (requestDone && responseDone && changed) {
        codec.connection().successCount++;
        this.codec = null;
        allocationReleased = true;
      } else {
        allocationReleased = false;
      }
    }
    if (allocationReleased) {
      return release(e, false);
    } else {
      return e;
    }
  }

  public final boolean isCanceled() {
    synchronized (connectionPool) {
      return canceled;
    }
  }

  @Nullable
  public final IOException noNewStreams(
      @Nullable IOException e) {
    synchronized (connectionPool) {
      // Only the flag is set under the lock; release takes the lock itself and detaches the
      // connection once no codec is active.
      noNewStreams = true;
    }
    return release(e, false);
  }

  /**
   * A weak reference placed in a connection's allocation list, so the list does not keep the
   * allocation alive; it also keeps the call's stack trace object alongside it.
   */
  public static final
  class ConnectionReference extends WeakReference<StreamAllocation> {
    public final Object callStackTrace;

    public ConnectionReference(
        StreamAllocation streamAllocation, Object callStackTrace) {
      super(streamAllocation);
      this.callStackTrace = callStackTrace;
    }
  }
}
