/*
 * Ad callback that opens the player for the pager item at a stored position and then finishes the
 * activity that hosts the pager.
 */
package app.videolist;

import android.app.Activity;
import android.content.Intent;

import ads.AdCallback;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_CopyPasteDownloader.vd_activity.VD_VideoPlayerActivity;

public final class PlayPagerAction implements AdCallback {
    /** The pager adapter. */
    public final FullViewPagerAdapter pager;
    /** The position. */
    public final int position;

    @Override
    public final void onAdClosed() {
        FullViewPagerAdapter adapter = this.pager;
        Intent intent = new Intent(adapter.context, VD_VideoPlayerActivity.class);
        // The player's static locked flag is cleared before the launch, so the new player starts
        // with it false.
        VD_VideoPlayerActivity.locked = false;
        // The position is looked up in the pager's list only now, when the ad closes, not when the
        // button was pressed.
        intent.putExtra("PathVideo", adapter.files.get(this.position).getPath());
        // The host is finished after the launch. Its context must be an Activity, or the cast that
        // follows throws.
        adapter.context.startActivity(intent);
        ((Activity) adapter.context).finish();
    }

    public PlayPagerAction(FullViewPagerAdapter pager, int position) {
        this.pager = pager;
        this.position = position;

    }

}
