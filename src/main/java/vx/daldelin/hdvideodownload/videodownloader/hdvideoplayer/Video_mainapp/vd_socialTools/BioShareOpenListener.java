/*
 * Uses the same ad-closed hand-off as BioEditOpenListener but sends only the share text under
 * SHARE_TEXT. The IS_FROM_EDIT extra is absent from the intent, which is the one difference
 * between the two listeners. The activity comes from the click listener's activity field.
 */
package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_mainapp.vd_socialTools;

import android.content.Intent;

import ads.AdCallback;

public final class BioShareOpenListener implements AdCallback {
    public final VD_BioSubCategoryActivity.BioItemClickListener owner;
    public final String shareText;

    public BioShareOpenListener(VD_BioSubCategoryActivity.BioItemClickListener clickListener, String shareText) {
        this.owner = clickListener;
        this.shareText = shareText;
    }

    @Override
    public final void onAdClosed() {
        VD_BioSubCategoryActivity activity = owner.activity;
        Intent intent = new Intent(activity, VD_BioEditShareActivity.class);
        intent.putExtra("SHARE_TEXT", shareText);
        activity.startActivity(intent);
    }
}
