package app.downloaded.ui;

/**
 * Marks the owner of a DownloadedAdapter; the adapter casts it back to DownloadedFragment.
 */
public interface ItemListener {
}
