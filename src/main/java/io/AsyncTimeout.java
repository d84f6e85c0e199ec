package io;

import java.util.concurrent.TimeUnit;

/**
 * okio's AsyncTimeout under the names StreamAllocation uses: n() runs when the timeout fires,
 * g(timeout, unit) sets it and l() ends the timed section, true when it had fired.
 */
public abstract class AsyncTimeout extends okio.AsyncTimeout {
    public abstract void n();

    @Override
    protected final void timedOut() {
        n();
    }

    public final void g(long timeout, TimeUnit unit) {
        timeout(timeout, unit);
    }

    public final boolean l() {
        return exit();
    }
}
