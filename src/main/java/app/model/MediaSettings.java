package app.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable holder whose only stored state is label, which is null until set.
 */
public final class MediaSettings implements Serializable {
    public String label;

    public MediaSettings() {
        new ArrayList<>();
    }
}
