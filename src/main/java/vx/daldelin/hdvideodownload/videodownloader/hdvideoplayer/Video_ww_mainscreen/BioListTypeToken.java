package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_ww_mainscreen;

import java.util.ArrayList;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_mainapp.vd_socialTools.Model.VD_ModelBio;

/**
 * The subclass fixes ArrayList<VD_ModelBio> as a type argument in its class signature.
 */
class BioListTypeToken extends com.google.gson.reflect.TypeToken<ArrayList<VD_ModelBio>> {
    public BioListTypeToken() {
    }
}
