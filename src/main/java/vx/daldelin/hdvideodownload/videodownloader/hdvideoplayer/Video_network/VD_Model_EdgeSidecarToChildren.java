/*
 * Gson fills the edges list from the JSON edges array, and callers go from each edge to its item
 * through getNode.
 */
package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_network;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

@Keep
public class VD_Model_EdgeSidecarToChildren implements Serializable {


    public List<VD_Model_Edge> getEdges() {
        return edges;
    }

    @SerializedName("edges")
    private List<VD_Model_Edge> edges;
}
