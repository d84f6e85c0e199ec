/*
 * Fixed description of one queued file: its download address and file extension, the slot it
 * belongs to, and that slot's item count.
 */
package app.instagram;

import java.io.Serializable;

public final class ProgressInfo implements Serializable {
    public final String downloadUrl;
    public final String extension;
    public final int slot;
    public final int count;

    public ProgressInfo(int slot, int count, String downloadUrl, String extension) {
        this.downloadUrl = downloadUrl;
        this.extension = extension;
        this.slot = slot;
        this.count = count;
    }
}
