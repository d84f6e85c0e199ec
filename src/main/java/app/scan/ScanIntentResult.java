/*
 * The parts of a finished scan as ScanContract reads them from the returned intent, kept unchanged
 * and immutable after construction.
 */
package app.scan;

import android.content.Intent;

/** A scan's answer as ScanContract reads it from the returned intent. */
public final class ScanIntentResult {
    public final String contents;
    public final String formatName;
    public final byte[] rawBytes;
    /**
     * An Integer, not an int, so it can be null when the scan gave no orientation.
     */
    public final Integer orientation;
    public final String errorCorrectionLevel;
    public final String barcodeImagePath;
    /**
     * The whole returned intent is kept, so any extra not copied into a field above can still be
     * read from it.
     */
    public final Intent originalIntent;

    public ScanIntentResult(String contents, String formatName, byte[] rawBytes, Integer orientation,
            String errorCorrectionLevel, String barcodeImagePath, Intent originalIntent) {
        this.contents = contents;
        this.formatName = formatName;
        this.rawBytes = rawBytes;
        this.orientation = orientation;
        this.errorCorrectionLevel = errorCorrectionLevel;
        this.barcodeImagePath = barcodeImagePath;
        this.originalIntent = originalIntent;
    }
}
