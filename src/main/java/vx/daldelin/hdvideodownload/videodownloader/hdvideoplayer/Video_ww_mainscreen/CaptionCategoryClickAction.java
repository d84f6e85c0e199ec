/*
 * Opens the caption sub-category screen after an interstitial ad closes, sending the chosen
 * category object and its title.
 */
package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_ww_mainscreen;

import android.content.Intent;
import android.os.Bundle;

import ads.AdCallback;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_mainapp.vd_socialTools.VD_CaptionSubCategoryActivity;

public final class CaptionCategoryClickAction implements AdCallback {
    public final VD_CaptionScreenActivity.CaptionItemListener owner;
    public final int position;
    public final String title;

    public CaptionCategoryClickAction(VD_CaptionScreenActivity.CaptionItemListener owner,
                                      int position,
                                      String title) {
        this.owner = owner;
        this.position = position;
        this.title = title;
    }

    @Override
    public final void onAdClosed() {
        // Unlike the bio action, this stores the whole entry from categories with putSerializable,
        // which only accepts a Serializable, so that element type must implement it. position is
        // read when the ad closes and must still be in range for the list.
        Intent intent = new Intent(owner.activity, VD_CaptionSubCategoryActivity.class);
        Bundle args = new Bundle();
        args.putSerializable("DATA_MODEL", owner.activity.categories.get(position));
        args.putString("TITLE", title);
        intent.putExtras(args);
        owner.activity.startActivity(intent);
    }
}
