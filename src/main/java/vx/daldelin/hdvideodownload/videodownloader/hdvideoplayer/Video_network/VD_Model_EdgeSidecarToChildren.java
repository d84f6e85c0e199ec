package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_network;

import androidx.annotation.Keep;

import ca.b_2;

import java.io.Serializable;
import java.util.List;

@Keep
public class VD_Model_EdgeSidecarToChildren implements Serializable {


    /**
     * May return null; an empty list and a missing list must be told apart by the caller.
     */
    public List<VD_Model_Edge> getEdges() {
        return edges;
    }

    @b_2("edges")
    private List<VD_Model_Edge> edges;
}
