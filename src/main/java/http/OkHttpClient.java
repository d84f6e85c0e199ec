package http;

/**
 * The client settings a StreamAllocation reads, under the names it uses: z.delegate is the
 * connection pool and o.listener the call listener.
 */
public final class OkHttpClient {
    public final PoolHolder z;
    public final ListenerHolder o;

    public OkHttpClient(Object connectionPool, CallListener listener) {
        this.z = new PoolHolder(connectionPool);
        this.o = new ListenerHolder(listener);
    }

    public static final class PoolHolder {
        public final Object delegate;

        public PoolHolder(Object delegate) {
            this.delegate = delegate;
        }
    }

    public static final class ListenerHolder {
        public final CallListener listener;

        public ListenerHolder(CallListener listener) {
            this.listener = listener;
        }
    }
}
