/*
 * Handles a tap on a bound video thumbnail by asking the AdManager singleton to show an
 * interstitial. It hands over a PlayVideoAction, which opens the player when the ad closes.
 */
package app.adapters;

import android.app.Activity;
import android.view.View;

import ads.AdManager;

import app.model2.VideoData;

public final class ThumbClickListener implements View.OnClickListener {

        public final VideoListAdapter adapter;
        public final VideoData videoData;
        public final int position;

        public ThumbClickListener(VideoListAdapter adapter, VideoData videoData, int position) {
            this.adapter = adapter;
            this.videoData = videoData;
            this.position = position;
        }

        @Override
        public final void onClick(View v) {
            // Both casts require the adapter's context to be an Activity, otherwise the click
            // throws ClassCastException.
            AdManager.getInstance((Activity) adapter.context).showInterstitialOnEnter((Activity) adapter.context, new PlayVideoAction(this), AdManager.spareFlagK);
        }
    }
