package app.callback;

/**
 * Told by MediaLoader when a media scan ends, or that a scan is already running.
 */
public interface LoadListener {
    void onLoadComplete();

    void onLoadRequested();
}
