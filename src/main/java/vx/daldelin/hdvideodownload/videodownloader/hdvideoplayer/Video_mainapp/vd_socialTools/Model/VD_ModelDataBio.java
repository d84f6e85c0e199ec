/*
 * Gson maps a JSON object's catagry_id and data keys onto these two fields; only data can be
 * replaced after parsing, through setData.
 */
package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_mainapp.vd_socialTools.Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VD_ModelDataBio implements Serializable {
    @SerializedName("catagry_id")
    private Integer catagryId;
    @SerializedName("data")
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
