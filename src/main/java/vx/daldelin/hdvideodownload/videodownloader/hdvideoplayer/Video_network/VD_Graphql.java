/*
 * Wraps the shortcode_media object of a parsed response; callers reach it from
 * VD_ResponseModel.getGraphql and then getShortcode_media.
 */
package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_network;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public class VD_Graphql implements Serializable {

    public VD_Model_ShortcodeMedia getShortcode_media() {
        return shortcode_media;
    }

    @SerializedName("shortcode_media")
    private VD_Model_ShortcodeMedia shortcode_media;
}
