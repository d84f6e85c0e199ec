/*
 * Serializable holder for one label string, built empty and filled in afterwards.
 */
package app.model2;

import java.io.Serializable;

public final class SavedState implements Serializable {
    public String label;

    public SavedState() {
    }
}
