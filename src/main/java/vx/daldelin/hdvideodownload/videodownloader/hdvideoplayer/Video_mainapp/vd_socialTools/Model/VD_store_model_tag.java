/*
 * Immutable references to one hashtag set's name, raw string and split tags; the list is stored as
 * passed, so changes made to it elsewhere show here too.
 */
package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_mainapp.vd_socialTools.Model;

import java.util.ArrayList;

/**
 * One hashtag set of a category: its name, the stored hashtag string and the tags split from it.
 */
public class VD_store_model_tag {
    public final String name;
    public final String hashes;
    public final ArrayList<String> tagList;

    public VD_store_model_tag(String name, String hashes, ArrayList<String> tagList) {
        this.name = name;
        this.hashes = hashes;
        this.tagList = tagList;
    }
}
