/*
 * Opens the hashtag details screen after an interstitial ad closes, passing the tag name and the
 * image file name stored on the matching list entry.
 */
package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_ww_mainscreen;

import android.content.Intent;

import ads.AdCallback;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_mainapp.vd_socialTools.VD_HashTagDetailsActivity;

public final class HashTagClickAction implements AdCallback {
    public final VD_HashTagScreenActivity.HashTagItemListener owner;
    public final String categoryName;
    public final int position;

    public HashTagClickAction(VD_HashTagScreenActivity.HashTagItemListener owner,
                              String categoryName,
                              int position) {
        this.owner = owner;
        this.categoryName = categoryName;
        this.position = position;
    }

    @Override
    public final void onAdClosed() {
        Intent intent = new Intent(owner.activity, VD_HashTagDetailsActivity.class);
        intent.putExtra("CAT_NAME", categoryName);
        // CAT_LOGO is read from hashTags when the ad closes, and position must still index that
        // list. VD_HashTagScreenActivity sets each image name, for example "fooddrink.webp" for a
        // title such as "Food & Drink".
        intent.putExtra(
                "CAT_LOGO",
                owner.activity.hashTags.get(position).getImage()
        );
        owner.activity.startActivity(intent);
    }
}
