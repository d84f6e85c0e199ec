package app.state;

import android.content.SharedPreferences;

import app.download.DownloadController;

/**
 * State shared by the downloader screens: the app's preferences and the Instagram download queue,
 * both set by InstaVideoActivity when it is created.
 */
public final class AppState {
    public static SharedPreferences prefs;
    public static DownloadController downloadController;
}
