/*
 * Completion listener for a Void task that ignores the result, whether the task succeeded or
 * failed.
 */
package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_SplashExit;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class EmptyReviewListener implements OnCompleteListener<Void> {
    @Override
    public void onComplete(Task<Void> task) {
        // no-op
    }
}
