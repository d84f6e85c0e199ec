/*
 * Bundles a payload with the Target whose deliver method receives it.
 */
package events;

/** An event waiting for delivery to its target; delivered turns true once it has been handed on. */
public final class PendingEvent {
    public final Target target;
    public final Object payload;
    /**
     * Starts false, and only code outside this class sets it.
     */
    public boolean delivered;

    public PendingEvent(Target target, Object payload) {
        this.target = target;
        this.payload = payload;
    }

    /** Where a pending event goes. */
    public interface Target {
        void deliver(Object payload);
    }
}
