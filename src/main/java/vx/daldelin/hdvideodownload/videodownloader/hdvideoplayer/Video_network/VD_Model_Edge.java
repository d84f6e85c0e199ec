package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_network;

import androidx.annotation.Keep;

import ca.b_2;

import java.io.Serializable;

@Keep
public class VD_Model_Edge implements Serializable {
    @b_2("node")
    private VD_Model_Node node;

    /**
     * May return null, so check before reading node fields.
     */
    public VD_Model_Node getNode() {
        return node;
    }
}
