/*
 * Base for suspend lambdas that may only run in the empty context. When it has no completion, it
 * prints as a rendered lambda rather than as a continuation.
 */
package app.coroutine;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.FunctionBase;
import kotlin.jvm.internal.Reflection;

public abstract class LambdaContinuation extends RestrictedContinuationImpl implements FunctionBase<Object> {
    public LambdaContinuation(final Continuation completion) {
        super(completion);
    }

    @Override
    public final String toString() {
        if (getCompletion() == null) {
            return Reflection.renderLambdaToString(this);
        }
        return super.toString();
    }
}
