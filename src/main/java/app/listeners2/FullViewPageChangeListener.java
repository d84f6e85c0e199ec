package app.listeners2;

import androidx.viewpager.widget.ViewPager;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_CopyPasteDownloader.vd_activity.VD_FullViewActivity;

/** Keeps the full view's currentPosition on the page shown. */
public final class FullViewPageChangeListener implements ViewPager.OnPageChangeListener {
    public final VD_FullViewActivity activity;

    public FullViewPageChangeListener(VD_FullViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.currentPosition = position;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
