/*
 * Wraps a connection pool and an event listener in holder objects that are set once in the
 * constructor; every field is final.
 */
package http;

import okhttp3.EventListener;

/**
 * The client settings a StreamAllocation reads: connectionPool.delegate is the connection pool
 * and eventListenerFactory.listener the call's event listener.
 */
public final class OkHttpClient {
    public final PoolHolder connectionPool;
    public final EventListenerFactory eventListenerFactory;

    public OkHttpClient(Object connectionPool, EventListener listener) {
        // The pool is typed as Object, so a reader must cast delegate to the pool type it expects.
        this.connectionPool = new PoolHolder(connectionPool);
        this.eventListenerFactory = new EventListenerFactory(listener);
    }

    public static final class PoolHolder {
        public final Object delegate;

        public PoolHolder(Object delegate) {
            this.delegate = delegate;
        }
    }

    public static final class EventListenerFactory {
        public final EventListener listener;

        public EventListenerFactory(EventListener listener) {
            this.listener = listener;
        }
    }
}
