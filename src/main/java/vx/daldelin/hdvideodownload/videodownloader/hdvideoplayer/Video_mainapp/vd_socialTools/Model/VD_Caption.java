/*
 * Holds a Gson-parsed caption list: the JSON array under list_captions becomes ListCaption
 * objects, each exposing one caption string, and the whole list is read back through
 * getNewsubcategories.
 */
package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_mainapp.vd_socialTools.Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class VD_Caption implements Serializable {

    @SerializedName("list_captions")
    private List<ListCaption> listCaption = null;

    public List<ListCaption> getNewsubcategories() {
        return listCaption;
    }


    public static class ListCaption implements Serializable {
        @SerializedName("caption")
        private String caption;

        public String getCaption() {
            return caption;
        }
    }
}
