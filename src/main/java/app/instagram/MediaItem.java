package app.instagram;

import java.io.Serializable;

public final class MediaItem implements Serializable {
    public final boolean isVideo;
    public final String url;
    public final String name;

    public MediaItem(String url, String name, boolean isVideo) {
        this.isVideo = isVideo;
        this.url = url;
        this.name = name;
    }
}
