/*
 * Runs the Play in-app review flow and calls ReviewCallback.onDone when it ends. That happens both
 * when the ReviewInfo request fails and when the launched flow completes, so callers can chain
 * their next step on onDone.
 */
package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_SplashExit;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

public final class InAppReviewHelper {
    public interface ReviewCallback {
        void onDone();
    }

    public static void requestReview(Activity activity, ReviewCallback callback) {
        Context app = activity.getApplicationContext();
        // Falls back to the activity itself when no application context is available.
        if (app == null) app = activity;

        ReviewManager reviewManager = ReviewManagerFactory.create(app);
        Task<ReviewInfo> task = reviewManager.requestReviewFlow();

        task.addOnCompleteListener(new OnCompleteListener<ReviewInfo>() {
            @Override
            public void onComplete(Task<ReviewInfo> result) {
                // The callback runs once the review flow that a successful request starts is over,
                // or at once when the request fails.
                if (result.isSuccessful()) {
                    ReviewInfo reviewInfo = result.getResult();
                    // launchReviewFlow needs the activity rather than the context the manager was
                    // built with; its listener fires on success and on failure alike.
                    reviewManager.launchReviewFlow(activity, reviewInfo).addOnCompleteListener(flow -> callback.onDone());
                } else {
                    callback.onDone();
                }
            }
        });
    }
}
