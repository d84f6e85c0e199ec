/*
 * Gson-mapped record of one bio category; @SerializedName ties each field to its JSON key, and
 * with no setters or constructor only deserialisation fills them.
 */
package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_mainapp.vd_socialTools.Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One bio category of the bundled bios_catagery.json: its id, name and image asset path.
 */
public class VD_ModelBio implements Serializable {
    /**
     * Integer rather than int, so an entry without this key leaves it null.
     */
    @SerializedName("catagry_id")
    private Integer catagryId;
    @SerializedName("catagry_name")
    private String catagryName;
    @SerializedName("catagry_image")
    private String catagryImage;

    public Integer getCatagryId() {
        return catagryId;
    }

    public String getCatagryName() {
        return catagryName;
    }

    public String getCatagryImage() {
        return catagryImage;
    }
}
