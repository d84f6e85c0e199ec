/*
 * Declares the single finish call that JsBridge forwards from page script.
 */
package web;

public interface Finishable {
    void finish();
}
