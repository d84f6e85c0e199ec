/*
 * Gives a Kotlin coroutine continuation a fixed context and a slot for the continuation its
 * interceptor wraps it in. getContext returns the context passed to the constructor, and
 * releaseIntercepted hands a cached wrapper back to that context's interceptor before marking the
 * slot finished.
 */
package app.coroutine;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.BaseContinuationImpl;
import kotlin.coroutines.jvm.internal.CompletedContinuation;
import kotlin.jvm.internal.Intrinsics;

/** Coroutine continuation with a context and a cached intercepted continuation. */
public abstract class ContinuationImpl extends BaseContinuationImpl {

    /**
     * Transient, so serialization skips it; it starts null, may hold this object itself, and ends
     * as the completed marker after release.
     */
    public transient Continuation<Object> intercepted;
    public final CoroutineContext _context;

    /** Always fails; only the constructor taking a context is usable. */
    public ContinuationImpl() {
        super(null);
        throw null;
    }

    public ContinuationImpl(
            final Continuation<Object> completion,
            final CoroutineContext context) {
        super(completion);
        this._context = context;
    }

    @Override
    public final CoroutineContext getContext() {
        final CoroutineContext context = this._context;
        Intrinsics.checkNotNull(context);
        return context;
    }

    @Override
    public final void releaseIntercepted() {
        final Continuation<Object> intercepted = this.intercepted;
        // Nothing is released when no wrapper was cached or the slot holds this object itself;
        // only a distinct wrapper goes back to the interceptor.
        if (intercepted != null && intercepted != this) {
            final CoroutineContext context = this._context;
            Intrinsics.checkNotNull(context);
            final CoroutineContext.Element element = context.get(ContinuationInterceptor.Key);
            // A distinct cached wrapper implies the context holds an interceptor, so a missing one
            // throws here.
            Intrinsics.checkNotNull(element);
            ((ContinuationInterceptor) element).releaseInterceptedContinuation(intercepted);
        }
        // Set whether or not anything was released.
        this.intercepted = CompletedContinuation.INSTANCE;
    }
}
