package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_network;

import androidx.annotation.Keep;

import ca.b_2;

import java.io.Serializable;

@Keep
public class VD_ResponseModel implements Serializable {

    /**
     * May return null, so callers must check before going further down.
     */
    public VD_Graphql getGraphql() {
        return VDGraphql;
    }

    @b_2("VDGraphql")
    private VD_Graphql VDGraphql;
}
