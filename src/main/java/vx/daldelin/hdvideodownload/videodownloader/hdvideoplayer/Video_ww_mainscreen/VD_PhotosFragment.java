package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_ww_mainscreen;

import base.BaseActivity;

/**
 * Placeholder until the photos screen lands (another area writes it): only its class literal is
 * used here.
 */
public class VD_PhotosFragment extends BaseActivity {
}
