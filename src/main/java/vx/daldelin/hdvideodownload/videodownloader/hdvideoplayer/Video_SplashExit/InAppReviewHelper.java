package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_SplashExit;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import j8.h_2;
import j8.v_2;

import t9.g_2;
import t9.j_2;

import u9.i_2;
import u9.k_2;
import u9.q_2;

/**
 * Starts the in-app review flow and reports back through ReviewCallback.
 */
public final class InAppReviewHelper {
    public interface ReviewCallback {
        void onDone();
    }

    public static void requestReview(Activity activity, ReviewCallback callback) {
        Context app = activity.getApplicationContext();
        // Falls back to the activity itself when no application context is available.
        if (app == null) app = activity;

        g_2 reviewManager = new g_2(new j_2(app));
        j_2 service = reviewManager.a;
        u9.g_2 logger = j_2.c;
        logger.a("requestInAppReview (%s)", service.b);
        v_2 task;
        // When service.a is null, no connection is made and the task comes from j8.j_2.a instead.
        if (service.a == null) {
            Object[] args = new Object[0];
            // 6 is Log.ERROR and 3 below is Log.DEBUG. Both messages are written only when the
            // "PlayCore" tag allows that level.
            if (Log.isLoggable("PlayCore", 6)) {
                u9.g_2.b(logger.a, "Play Store app is either not installed or not the official version", args);
            }
            task = j8.j_2.a(new t9.a_2());
        } else {
            h_2 source = new h_2<>();
            q_2 connection = service.a;
            t9.h_2 request = new t9.h_2(service, source, source);
            // Both blocks lock connection.f, so adding source and checking the counter are not
            // interleaved with other users of the connection.
            synchronized (connection.f) {
                connection.e.add(source);
                source.a.l(new i_2(connection, source));
            }
            synchronized (connection.f) {
                if (connection.k.getAndIncrement() > 0) {
                    u9.g_2 connectionLogger = connection.b;
                    Object[] logArgs = new Object[0];
                    if (Log.isLoggable("PlayCore", 3)) {
                        u9.g_2.b(connectionLogger.a, "Already connected to the service.", logArgs);
                    }
                }
            }
            connection.a().post(new k_2(connection, source, request));
            task = source.a;
        }

        task.l(new j8.c_2() {
            @Override
            public void d(j8.g_2 result) {
                // The callback runs only when result.k() holds and the second call's j() is true.
                // In every other case onDone is never called.
                if (result.k()) {
                    t9.b_2 reviewInfo = (t9.b_2) result.h();
                    if (!reviewManager.a(activity, reviewInfo).j()) {
                        reviewManager.a(activity, (t9.b_2) result.h()).l(new EmptyReviewListener());
                    } else {
                        callback.onDone();
                    }
                }
            }
        });
    }
}
