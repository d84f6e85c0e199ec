/*
 * Opens the bio sub-category screen once an interstitial ad reports it has closed. The title,
 * color and image captured at construction go into a Bundle, and the category id is looked up in
 * the owning activity's bioList by index only when the ad closes.
 */
package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_ww_mainscreen;

import android.content.Intent;
import android.os.Bundle;

import ads.AdCallback;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_mainapp.vd_socialTools.VD_BioSubCategoryActivity;

public final class BioCategoryClickAction implements AdCallback {
    public final VD_BioMainActivity.BioItemClickListener owner;
    public final int categoryIndex;
    public final String title;
    public final String color;
    public final String image;

    public BioCategoryClickAction(VD_BioMainActivity.BioItemClickListener owner,
                                  int categoryIndex,
                                  String title,
                                  String color,
                                  String image) {
        this.owner = owner;
        this.categoryIndex = categoryIndex;
        this.title = title;
        this.color = color;
        this.image = image;
    }

    @Override
    public final void onAdClosed() {
        // categoryIndex must still be a valid index into bioList when onAdClosed runs, or get
        // throws IndexOutOfBoundsException; only the item's id from getCatagryId is sent under
        // DATA_MODEL, not the item itself.
        Intent intent = new Intent(owner.activity, VD_BioSubCategoryActivity.class);
        Bundle args = new Bundle();
        args.putInt("DATA_MODEL", owner.activity.bioList.get(categoryIndex).getCatagryId());
        args.putString("TITLE", title);
        args.putString("COLOR", color);
        args.putString("IMAGE", image);
        intent.putExtras(args);
        owner.activity.startActivity(intent);
    }
}
