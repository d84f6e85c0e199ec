package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_SplashExit;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.R;

/**
 * Main screen: the in-app browser with the home buttons that lead to every other part.
 */
public class VD_MainActivityVideos extends AppCompatActivity {
    /** Set by a screen that leaves for the home tab. */
    public static boolean switchToHomeTab;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vd_activity_main);
    }
}
