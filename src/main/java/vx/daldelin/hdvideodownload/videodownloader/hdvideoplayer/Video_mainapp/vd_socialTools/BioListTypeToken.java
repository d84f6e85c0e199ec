/*
 * Gson type token that keeps the element type ArrayList of VD_ModelDataBio at runtime, which a
 * plain class literal would lose to erasure.
 */
package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_mainapp.vd_socialTools;

import java.util.ArrayList;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_mainapp.vd_socialTools.Model.VD_ModelDataBio;

class BioListTypeToken extends com.google.gson.reflect.TypeToken<ArrayList<VD_ModelDataBio>> {
    public BioListTypeToken() {
    }
}
