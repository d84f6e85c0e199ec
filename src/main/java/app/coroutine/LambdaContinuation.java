package app.coroutine;

import coroutines.Continuation;
import runtime.Lambda;
import runtime.Renderer;

public abstract class LambdaContinuation extends RestrictedContinuationImpl implements Lambda<Object> {
    public LambdaContinuation(final Continuation completion) {
        super(completion);
    }

    @Override
    public final String toString() {
        // Without a completion, this renders as a plain lambda instead of as a continuation.
        if (completion == null) {
            return Renderer.renderLambda(this);
        }
        return super.toString();
    }
}
