package callback;

/**
 * The screen that hosts a downloads list (VideoAdapter's owner); the list's menu casts it back to
 * that screen.
 */
public interface DownloadsCallback {
}
