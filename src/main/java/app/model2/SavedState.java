package app.model2;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Only label holds state, and it stays null until it is assigned.
 */
public final class SavedState implements Serializable {
    public String label;

    public SavedState() {
        // The created list is not kept.
        new ArrayList<>();
    }
}
