/*
 * Animation listener that makes its view visible only once the animation has finished; start and
 * repeat events are ignored, so the view keeps its earlier visibility until the end.
 */
package com.downloader.hdvideo;

import android.view.View;
import android.view.animation.Animation;

public final class FadeInListener implements Animation.AnimationListener {
    public final View view;

    public FadeInListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
