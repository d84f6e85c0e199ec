/*
 * Serializable holders for the links found on one page: a wrapper around a list of listVideos
 * entries. An entry's page data is fixed at construction, while selection, quality and size are
 * set afterwards through setters. The request headers are kept as JSON text that ActivityVideoLink
 * parses when it builds a download.
 */
package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_mainapp.vd_model;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * The video links found on one page.
 */
@Keep
public class VD_store_model_video_link implements Serializable {
    /**
     * Stored as passed, not copied; for the wrapper to serialize, the list object itself must also
     * be Serializable.
     */
    private final List<listVideos> linksLists;

    public VD_store_model_video_link(List<listVideos> linksLists) {
        this.linksLists = linksLists;
    }

    public List<listVideos> getLinksLists() {
        return this.linksLists;
    }

    /**
     * One link: its address, title, preview image and size where the page gives them; the
     * quality and size found later, the selection, and the request headers (JSON) it needs.
     */
    @Keep
    public static class listVideos implements Serializable {
        private final String n_link_url;
        private final String n_link_title;
        private final String n_link_image;
        private final int n_link_width;
        private final int n_link_height;
        private final boolean is_local_video;
        /**
         * JSON object text of header name to value pairs; ActivityVideoLink.downloadSelected adds
         * each pair to its download request.
         */
        private final String nHeaders;
        /**
         * The only mutable fields; quality and size start as empty strings, so their getters
         * return "" rather than null until set.
         */
        private boolean is_selected;
        private String local_quality = "";
        private String local_size = "";

        public listVideos(String url, String title, String image, int width, int height, boolean isLocalVideo, String headers) {
            this.n_link_url = url;
            this.n_link_title = title;
            this.n_link_image = image;
            this.n_link_width = width;
            this.n_link_height = height;
            this.is_local_video = isLocalVideo;
            this.nHeaders = headers;
        }

        public String getN_link_url() {
            return this.n_link_url;
        }

        public String getN_link_title() {
            return this.n_link_title;
        }

        public String getN_link_image() {
            return this.n_link_image;
        }

        public int getN_link_width() {
            return this.n_link_width;
        }

        public int getN_link_height() {
            return this.n_link_height;
        }

        public boolean isIs_local_video() {
            return this.is_local_video;
        }

        public boolean isIs_selected() {
            return this.is_selected;
        }

        /**
         * Changes only this entry's flag; nothing here clears the flag on other entries.
         */
        public void setIs_selected(boolean selected) {
            this.is_selected = selected;
        }

        public String getLocal_quality() {
            return this.local_quality;
        }

        public void setLocal_quality(String quality) {
            this.local_quality = quality;
        }

        public String getLocal_size() {
            return this.local_size;
        }

        public void setLocal_size(String size) {
            this.local_size = size;
        }

        public String getnHeaders() {
            return this.nHeaders;
        }
    }
}
