/*
 * Declares a single-method callback that accepts an event of any type.
 */
package events;

/** Receives an event to pass on. */
public interface EventCallback {
    void dispatch(Object event);
}
