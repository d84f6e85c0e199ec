/*
 * Serializable holder for one public label string, left null on construction.
 */
package app.model;

import java.io.Serializable;

public final class MediaSettings implements Serializable {
    public String label;

    public MediaSettings() {
    }
}
