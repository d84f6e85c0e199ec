/*
 * Marks one entry in the download controller's active-item list, with a mutable percent field.
 */
package app.instagram;

import java.io.Serializable;

public final class PendingItem implements Serializable {
    public int percent;

    public PendingItem() {
    }

    public PendingItem(int index) {
    }
}
