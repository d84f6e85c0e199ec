package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_network;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * One entry of VD_Model_Node.getDisplay_resources; no field is read yet.
 */
@Keep
public class VD_Model_DisplayResource implements Serializable {
}
