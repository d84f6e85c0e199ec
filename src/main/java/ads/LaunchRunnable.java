/*
 * Adapts a LaunchTarget to Runnable so each run calls the target's onProceed on the running
 * thread.
 */
package ads;

/**
 * Runs the launch.
 */
public final class LaunchRunnable implements Runnable {
    public final LaunchTarget target;

    public LaunchRunnable(LaunchTarget target) {
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.target.onProceed();
    }
}
