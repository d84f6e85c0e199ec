/*
 * Collects the options ScanContract sends with a scan: the capture activity class, the barcode
 * formats to look for and a free-form map of extras.
 */
package app.scan;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** What ScanContract sends with a scan: the capture screen, the barcode formats and extra settings. */
public final class ScanOptions {
    public Class<?> captureActivity;
    public List<String> barcodeFormats;
    /**
     * The map is raw, so it takes keys and values of any type; the field is final but the map
     * itself can change.
     */
    public final Map extras = new HashMap<String, Object>();
}
