package listener;

import callback.DownloadsCallback;

/** The downloaded-videos screen as the host of its list (the same as DownloadsCallback). */
public interface ActivityListener extends DownloadsCallback {
}
