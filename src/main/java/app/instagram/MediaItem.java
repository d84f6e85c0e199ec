/*
 * Holds one media entry of a post: the video address, used when isVideo is true, and the display
 * image address, used as the still image and thumbnail.
 */
package app.instagram;

import java.io.Serializable;

public final class MediaItem implements Serializable {
    public final boolean isVideo;
    public final String videoUrl;
    public final String displayUrl;

    public MediaItem(String videoUrl, String displayUrl, boolean isVideo) {
        this.isVideo = isVideo;
        this.videoUrl = videoUrl;
        this.displayUrl = displayUrl;
    }
}
