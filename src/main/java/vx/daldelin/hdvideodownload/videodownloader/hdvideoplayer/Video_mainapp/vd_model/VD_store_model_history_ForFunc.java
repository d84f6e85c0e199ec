/*
 * Serializable pair of an int flag and a URL string, both set in the constructor and exposed as
 * public fields as well as through getters, so callers may read them either way.
 */
package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_mainapp.vd_model;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class VD_store_model_history_ForFunc implements Serializable {
    public String urlFounded;
    public int isFounded;
    public VD_store_model_history_ForFunc(int isFounded, String urlFounded) {
        this.urlFounded = urlFounded;
        this.isFounded = isFounded;
    }

    public int getIsFounded() {

        return this.isFounded;
    }
    public String getUrlFounded() {

        return this.urlFounded;
    }
}
