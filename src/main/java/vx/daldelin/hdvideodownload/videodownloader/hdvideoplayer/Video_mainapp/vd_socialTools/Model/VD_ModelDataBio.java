package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_mainapp.vd_socialTools.Model;

import ca.b_2;

import java.io.Serializable;

/**
 * Pairs a catagry_id with a data string. The id has a getter but no setter.
 */
public class VD_ModelDataBio implements Serializable {
    @b_2("catagry_id")
    private Integer catagryId;
    @b_2("data")
    private String data;

    public Integer getCatagryId() {
        return catagryId;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
