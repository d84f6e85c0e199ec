/*
 * Empty click handler; attaching it makes a view clickable so it takes taps without doing
 * anything.
 */
package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_SplashExit;

import android.view.View;

/*
    Click listener that does nothing
*/

public final class IdleClickListener implements View.OnClickListener {
    public IdleClickListener() {
    }

    @Override
    public final void onClick(View view) {
    }
}
