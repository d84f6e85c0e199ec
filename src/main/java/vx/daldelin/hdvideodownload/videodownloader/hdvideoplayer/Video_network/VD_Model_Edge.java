/*
 * Holds one element of an edges array: the node object, which Gson parses into VD_Model_Node and
 * getNode returns.
 */
package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_network;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public class VD_Model_Edge implements Serializable {
    @SerializedName("node")
    private VD_Model_Node node;

    public VD_Model_Node getNode() {
        return node;
    }
}
