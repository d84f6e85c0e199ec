package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_network;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * One post's media record, as VD_Graphql.getShortcode_media returns it; no field is read yet.
 */
@Keep
public class VD_Model_ShortcodeMedia implements Serializable {
}
