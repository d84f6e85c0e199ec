/*
 * Continuation base for restricted suspension: the constructor rejects completions from any other
 * context, and getContext reports the empty context whatever the completion holds.
 */
package app.coroutine;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.BaseContinuationImpl;

/**
 * Coroutine continuation that may only run in the empty coroutine context.
 */
public abstract class RestrictedContinuationImpl extends BaseContinuationImpl {
    public RestrictedContinuationImpl(final Continuation<Object> completion) {
        super(completion);
        // A null completion passes; any other completion must return the EmptyCoroutineContext
        // instance itself, compared by reference, or construction throws.
        if (completion != null && completion.getContext() != EmptyCoroutineContext.INSTANCE) {
            throw new IllegalArgumentException(
                    "Coroutines with restricted suspension must have EmptyCoroutineContext");
        }
    }

    @Override
    public final CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }
}
