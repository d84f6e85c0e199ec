/*
 * Holds the downloader screens' shared state in static fields, so any screen reads and writes the
 * same preferences and download controller.
 */
package app.state;

import android.content.SharedPreferences;

import app.download.DownloadController;

/**
 * State shared by the downloader screens: the app's preferences and the Instagram download queue,
 * both set by InstaVideoActivity when it is created. The Twitter and ShareChat screens create the
 * instance when none exists.
 */
public final class AppState {
    /**
     * Static and mutable: null until some screen assigns it.
     */
    public static AppState instance;
    public static SharedPreferences prefs;
    public static DownloadController downloadController;
}
