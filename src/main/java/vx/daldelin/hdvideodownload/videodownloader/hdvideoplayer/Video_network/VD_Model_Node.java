/*
 * Holds one parsed media node: whether it is a video, its video URL and its list of display
 * resources.
 */
package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_network;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

@Keep
public class VD_Model_Node implements Serializable {

    @SerializedName("is_video")
    private boolean is_video;
    @SerializedName("video_url")
    private String video_url;
    @SerializedName("display_resources")
    private List<VD_Model_DisplayResource> display_resources;

    public List<VD_Model_DisplayResource> getDisplay_resources() {
        return display_resources;
    }

    public String getVideo_url() {
        return video_url;
    }

    public boolean isIs_video() {
        return is_video;
    }

    public void setIs_video(boolean is_video) {
        this.is_video = is_video;
    }
}
