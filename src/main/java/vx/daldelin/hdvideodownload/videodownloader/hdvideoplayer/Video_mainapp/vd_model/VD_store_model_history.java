/*
 * Serializable record of one visited page: an integer id, title, URL and visit time, all set
 * through the constructor. Title and URL can be changed later; the id is read-only, and the visit
 * time is stored but has no accessor in this class.
 */
package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_mainapp.vd_model;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class VD_store_model_history implements Serializable {
    private Integer _id;
    private String title;
    private String url;

    private Long visitedtime;

    public VD_store_model_history(Integer id, String title, String url, Long visitedtime) {
        this._id = id;
        this.title = title;
        this.url = url;
        this.visitedtime = visitedtime;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Integer get_id() {
        return this._id;
    }
}
