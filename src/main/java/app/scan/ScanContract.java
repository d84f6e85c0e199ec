/*
 * Connects the Activity Result API to a barcode scan activity. createIntent turns ScanOptions into
 * an Intent with the SCAN action, an optional comma-joined SCAN_FORMATS list, a launch flag and
 * every custom extra. parseResult reads the SCAN_RESULT extras back into a ScanIntentResult. A
 * launcher registered with this contract calls createIntent when launched and parseResult when the
 * scanner returns.
 */
package app.scan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.activity.result.contract.ActivityResultContract;

import com.journeyapps.barcodescanner.CaptureActivity;

import java.io.Serializable;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ScanContract extends ActivityResultContract<ScanOptions, ScanIntentResult> {

    @Override
    public final Intent createIntent(Context context, ScanOptions input) {
        final ScanOptions options = (ScanOptions) input;
        // A missing capture activity defaults to CaptureActivity and is written back into the
        // options, so this call changes the caller's ScanOptions object.
        if (options.captureActivity == null) {
            options.captureActivity = CaptureActivity.class;
        }
        Class captureActivity = options.captureActivity;
        Intent intent = new Intent(context, captureActivity);
        intent.setAction("com.google.zxing.client.android.SCAN");
        // With null formats, no SCAN_FORMATS extra is written at all; an empty list still writes
        // an empty string. Example: QR_CODE and EAN_13 become QR_CODE,EAN_13.
        if (options.barcodeFormats != null) {
            StringBuilder joinedFormats = new StringBuilder();
            for (String format : (List<String>) options.barcodeFormats) {
                // A comma goes before every format but the first, so there is no leading or
                // trailing separator.
                if (joinedFormats.length() > 0) {
                    joinedFormats.append(',');
                }
                joinedFormats.append(format);
            }
            intent.putExtra("SCAN_FORMATS", joinedFormats.toString());
        }
        // CLEAR_TOP finishes the activities above an existing scanner instance in the task instead
        // of stacking a second one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        // Extras keep their own type where the Intent supports it, anything else is passed as text.
        for (Map.Entry entry : (Set<Map.Entry>) options.extras.entrySet()) {
            // Keys are cast to String, so a key of any other type throws ClassCastException.
            String key = (String) entry.getKey();
            Object value = entry.getValue();
            Serializable serializable;
            // The five boxed scalar types share one putExtra(String, Serializable) call after the
            // chain, and the runtime type of the boxed value is kept in the extras.
            if (value instanceof Integer) {
                serializable = (Integer) value;
            } else if (value instanceof Long) {
                serializable = (Long) value;
            } else if (value instanceof Boolean) {
                serializable = (Boolean) value;
            } else if (value instanceof Double) {
                serializable = (Double) value;
            } else if (value instanceof Float) {
                serializable = (Float) value;
            } else {
                // Bundles and the listed array types have their own typed putExtra overloads, so
                // each one is written directly.
                if (value instanceof Bundle) {
                    intent.putExtra(key, (Bundle) value);
                } else if (value instanceof int[]) {
                    intent.putExtra(key, (int[]) value);
                } else if (value instanceof long[]) {
                    intent.putExtra(key, (long[]) value);
                } else if (value instanceof boolean[]) {
                    intent.putExtra(key, (boolean[]) value);
                } else if (value instanceof double[]) {
                    intent.putExtra(key, (double[]) value);
                } else if (value instanceof float[]) {
                    intent.putExtra(key, (float[]) value);
                } else if (value instanceof String[]) {
                    intent.putExtra(key, (String[]) value);
                } else {
                    // A null value matches none of the instanceof tests and throws
                    // NullPointerException on toString.
                    intent.putExtra(key, value.toString());
                }
                // Skips the shared Serializable put below, so the key is not written a second
                // time.
                continue;
            }
            intent.putExtra(key, serializable);
        }
        return intent;
    }

    @Override
    public final ScanIntentResult parseResult(int resultCode, Intent intent) {
        final ScanIntentResult result;
        // Only RESULT_OK reads the scan extras; any other code, such as a cancel, gives a result
        // whose fields are all null apart from the Intent.
        if (resultCode == Activity.RESULT_OK) {
            String contents = intent.getStringExtra("SCAN_RESULT");
            String formatName = intent.getStringExtra("SCAN_RESULT_FORMAT");
            byte[] rawBytes = intent.getByteArrayExtra("SCAN_RESULT_BYTES");
            // Integer.MIN_VALUE marks the extra as absent and becomes a null orientation; a real
            // extra equal to MIN_VALUE would also read as absent.
            int intentOrientation = intent.getIntExtra("SCAN_RESULT_ORIENTATION", Integer.MIN_VALUE);
            Integer orientation = intentOrientation == Integer.MIN_VALUE ? null : Integer.valueOf(intentOrientation);
            String errorCorrectionLevel = intent.getStringExtra("SCAN_RESULT_ERROR_CORRECTION_LEVEL");
            String barcodeImagePath = intent.getStringExtra("SCAN_RESULT_IMAGE_PATH");
            // The Intent is kept so callers can still read extras that are not copied into fields.
            result = new ScanIntentResult(contents, formatName, rawBytes, orientation, errorCorrectionLevel, barcodeImagePath, intent);
        } else {
            result = new ScanIntentResult(null, null, null, null, null, null, intent);
        }
        return result;
    }

}
