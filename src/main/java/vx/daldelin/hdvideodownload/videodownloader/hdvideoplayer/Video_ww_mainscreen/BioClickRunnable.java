/*
 * Wraps a bio item click as a Runnable that asks the ad manager for an interstitial. It hands over
 * a BioCategoryClickAction built from the same position, title, color and image, so the
 * sub-category screen opens from that action's onAdClosed.
 */
package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_ww_mainscreen;

import ads.AdManager;

public final class BioClickRunnable implements Runnable {
    public final VD_BioMainActivity.BioItemClickListener owner;
    public final int position;
    public final String title;
    public final String color;
    public final String image;

    public BioClickRunnable(VD_BioMainActivity.BioItemClickListener owner,
                            int position,
                            String title,
                            String color,
                            String image) {
        this.owner = owner;
        this.position = position;
        this.title = title;
        this.color = color;
        this.image = image;
    }

    @Override
    public final void run() {
        // position is passed on unchanged and becomes the action's categoryIndex.
        AdManager.getInstance(owner.activity).showInterstitialOnEnter(
                owner.activity,
                new BioCategoryClickAction(owner, position, title, color, image),
                AdManager.spareFlagK
        );
    }
}
