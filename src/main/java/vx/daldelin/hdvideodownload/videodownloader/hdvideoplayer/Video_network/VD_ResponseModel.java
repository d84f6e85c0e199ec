/*
 * Top of the parsed response: Gson maps the graphql key to VD_Graphql, which in turn leads to the
 * shortcode media object.
 */
package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_network;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public class VD_ResponseModel implements Serializable {

    public VD_Graphql getGraphql() {
        return VDGraphql;
    }

    @SerializedName("graphql")
    private VD_Graphql VDGraphql;
}
