/*
 * When the ad closes, launches VD_CaptionShareActivity with the caption under SHARE_DATA.
 * VD_CaptionShareActivity reads that key in onCreate to fill its text view and every share action.
 * The context comes from the handler's adapter's activity.
 */
package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_mainapp.vd_socialTools;

import android.content.Intent;

import ads.AdCallback;

public final class CaptionShareListener implements AdCallback {
    public final VD_CaptionSubCategoryActivity.CaptionsCallback.CaptionActionHandler owner;
    public final String shareText;

    public CaptionShareListener(VD_CaptionSubCategoryActivity.CaptionsCallback.CaptionActionHandler handler, String shareText) {
        this.owner = handler;
        this.shareText = shareText;
    }

    @Override
    public final void onAdClosed() {
        Intent intent = new Intent(owner.adapter.activity, VD_CaptionShareActivity.class);
        intent.putExtra("SHARE_DATA", shareText);
        owner.adapter.activity.startActivity(intent);
    }
}
