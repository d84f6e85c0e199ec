/*
 * With no constructor or setter, quotes is only ever filled by reflective deserialisation, which
 * @Keep protects from shrinking and renaming.
 */
package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_mainapp.vd_model;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * One quote of assets/quots_rendom.json, shown on the tools home.
 */
@Keep
public class VD_ModelRendomQuots implements Serializable {
    private String quotes;

    public String getQuotes() {
        return this.quotes;
    }
}
