package config;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * App-wide helpers shared by the screens.
 */
public final class AppConfig {
    private AppConfig() {
    }

    /** Offers a video to the apps that take one. */
    public static void shareVideo(Context context, String path) {
        context.startActivity(Intent.createChooser(shareIntent(context, path, "video/*"), "Share via"));
    }

    /** Offers any other file (image, audio) to the apps that take one. */
    public static void shareFile(Context context, String path) {
        context.startActivity(Intent.createChooser(shareIntent(context, path, "*/*"), "Share via"));
    }

    /** A SEND intent carrying the file through the app's FileProvider, readable by the receiver. */
    public static Intent shareIntent(Context context, String path, String type) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(type);
        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, context.getPackageName() + ".provider", new File(path)));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }
}
