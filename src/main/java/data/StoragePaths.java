/*
 * Builds absolute folder paths once, when the class loads: the status folders under the external
 * storage root and the DCIM folder where saved statuses go. The fallback paths start as the
 * folders directly under the root. All the fields are public and static, so other code can repoint
 * them.
 */
package data;

import android.os.Environment;

import java.io.File;

/**
 * Folders of the status saver: where the messaging apps keep their statuses and where saved
 * statuses go.
 */
public final class StoragePaths {
    /**
     * Read once when the class loads; a later change of storage root is not picked up by any path
     * below.
     */
    private static final String externalRoot = Environment.getExternalStorageDirectory().getAbsolutePath();
    public static String whatsappDir = externalRoot + "/Android/media/com.whatsapp/WhatsApp/Media/.Statuses";
    /**
     * The Alt folders sit directly under the storage root, while the others sit below
     * Android/media.
     */
    public static String whatsappAltDir = externalRoot + "/WhatsApp/Media/.Statuses";
    public static String businessDir = externalRoot + "/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses";
    public static String businessAltDir = externalRoot + "/WhatsApp Business/Media/.Statuses";
    // Folders listed when no document tree was granted (below API 29).
    public static String whatsappPath = whatsappAltDir;
    public static String whatsappBusinessPath = businessAltDir;
    public static String primaryPath = whatsappAltDir;
    public static String secondaryPath = businessAltDir;
    // Saved statuses; the trailing separator lets a file name be appended directly.
    public static String savedFolderPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + File.separator + "StatusDownloaderNew" + File.separator;
    /**
     * Starts as the same string as savedFolderPath, but the two are separate fields, so
     * reassigning one leaves the other unchanged.
     */
    public static String basePath = savedFolderPath;
    /**
     * Null until some code assigns it.
     */
    public static String outputDir;

    private StoragePaths() {
    }
}
