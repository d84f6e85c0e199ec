/*
 * Returns false for every playback error, so MediaPlayer treats it as unhandled and calls its
 * completion listener.
 */
package app.pager;

import android.media.MediaPlayer;

public final class UnhandledErrorListener implements MediaPlayer.OnErrorListener {
    @Override
    public final boolean onError(MediaPlayer player, int what, int extra) {
        return false;
    }
}
