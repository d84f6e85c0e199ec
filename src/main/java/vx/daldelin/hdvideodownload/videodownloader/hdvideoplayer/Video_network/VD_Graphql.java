package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_network;

import androidx.annotation.Keep;

import ca.b_2;

import java.io.Serializable;

@Keep
public class VD_Graphql implements Serializable {

    /**
     * May return null when no media object was set.
     */
    public VD_Model_ShortcodeMedia getShortcode_media() {
        return shortcode_media;
    }

    @b_2("shortcode_media")
    private VD_Model_ShortcodeMedia shortcode_media;
}
