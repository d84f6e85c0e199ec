package ads;

import java.io.Serializable;

/**
 * Custom ad entry taken from the queue: the house ad's icon and media image addresses.
 */
public final class AdConfig implements Serializable {
    public String iconUrl = "";
    public String mediaUrl = "";

    public String getIconUrl() {
        return iconUrl;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }
}
