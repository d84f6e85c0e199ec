/*
 * Keeps the public Pictures directory path and the names of two dot-prefixed folders, plus a file
 * copy and a quiet close helper. The constants are set once when the class loads. copyFile reports
 * any failure as false instead of throwing, and closeQuietly is its cleanup step.
 */
package app.files;

import android.os.Environment;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public final class FileUtils {
    public static final String videosFolderName;
    public static final String picturesDir;
    public static final String hiddenFolderName;

    /**
     * Mutable and not assigned here, so it stays null until other code sets it.
     */
    public static File hiddenVideosFolder;

    static {
        // Read once at class load, so it reflects the external storage path at that moment.
        picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString();
        hiddenFolderName = ".AllHDVideos";
        videosFolderName = ".Videos";

    }

    /**
     * Returns false without touching the destination when the source is missing or is not a
     * regular file; otherwise the destination is created or truncated before copying.
     */
    public static boolean copyFile(String fromPath, String toPath) {
        File source = new File(fromPath);
        if (!source.isFile()) {
            return false;
        }

        FileInputStream fis = null;
        FileOutputStream fos = null;
        try {
            fis = new FileInputStream(source);
            File destination = new File(toPath);
            fos = new FileOutputStream(destination);
            FileChannel inChannel = fis.getChannel();
            FileChannel outChannel = fos.getChannel();
            // Transfers start at byte 0, and the loop below resumes at the current destination
            // size until both sizes match.
            inChannel.transferTo(0, inChannel.size(), outChannel);
            // One transfer may move fewer bytes than asked; go on from where the destination ends.
            while (outChannel.size() < inChannel.size()) inChannel.transferTo(outChannel.size(), inChannel.size() - outChannel.size(), outChannel);
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            // Both streams are closed on every path; either may still be null if opening failed.
            closeQuietly(fis);
            closeQuietly(fos);
        }
    }

    /**
     * Null is ignored and an IOException from close is swallowed, so cleanup never throws.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
            }
        }
    }
}
