/*
 * Empty click handler; a view using it still consumes taps, so they do not fall through to views
 * beneath.
 */
package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_SplashExit;

import android.view.View;

/*
    Click listener that does nothing
*/

public final class PassiveClickListener implements View.OnClickListener {
    public PassiveClickListener() {
    }

    @Override
    public final void onClick(View view) {
    }
}
