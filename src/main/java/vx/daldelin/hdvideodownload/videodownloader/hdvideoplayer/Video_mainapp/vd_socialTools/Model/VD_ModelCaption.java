/*
 * Gson maps a JSON object with an id, a name, an image string and a nested newsubcategories array
 * onto these fields, and each array entry becomes a Newsubcategory. The top-level fields have
 * getters and setters, but the nested list has only a getter. Each entry keeps a local selection
 * flag beside its parsed id and name.
 */
package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_mainapp.vd_socialTools.Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class VD_ModelCaption implements Serializable {

    @SerializedName("id")
    private Integer id;
    @SerializedName("name")
    private String name;

    @SerializedName("image")
    private String Iamge;
    @SerializedName("newsubcategories")
    private List<Newsubcategory> newsubcategories = null;

    public String getIamge() {
        return Iamge;
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<Newsubcategory> getNewsubcategories() {
        return newsubcategories;
    }

    public void setIamge(String iamge) {
        Iamge = iamge;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }


    public static class Newsubcategory implements Serializable {
        @SerializedName("id")
        private Integer id;
        @SerializedName("name")
        private String name;

        /**
         * Has no SerializedName, so Gson fills it only from a key spelled setSelected. Otherwise
         * it starts false and changes through setSetSelected or direct writes to this public
         * field.
         */
        public boolean setSelected = false;




        public Integer getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public boolean isSetSelected() {
            return setSelected;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSetSelected(boolean setSelected) {
            this.setSelected = setSelected;
        }
    }
}
