/*
 * Immutable, serializable row for one pager page: media location, link, profile image, owner,
 * caption text, and a video flag kept as a string that MediaPageFragment compares against "false".
 */
package app.pager;

import java.io.Serializable;

public final class MediaItem implements Serializable {
    public final String contentText;
    public final String isVideo;
    public final String link;
    public final String profileImage;
    public final String storagePath;
    public final String username;

    public MediaItem(String link, String profileImage, String storagePath, String username, String contentText, String isVideo) {
        this.storagePath = storagePath;
        this.link = link;
        this.profileImage = profileImage;
        this.username = username;
        this.contentText = contentText;
        this.isVideo = isVideo;
    }
}
