/*
 * Adapts a LaunchTarget to Runnable: whichever thread runs it calls the target's onProceed, once
 * per run.
 */
package ads;

/**
 * Runs the launch when posted.
 */
public final class DelayedLaunchRunnable implements Runnable {
    public final LaunchTarget target;

    public DelayedLaunchRunnable(LaunchTarget target) {
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.target.onProceed();
    }
}
