/*
 * Sends process lifecycle events to the application's two handlers: ON_START goes to
 * onMoveToForeground and ON_STOP goes to onAppBackgrounded. Every other event is ignored.
 */
package com.downloader.hdvideo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class HDVideo_AdManageApplication_LifecycleAdapter implements GeneratedAdapter {

    public final HDVideo_AdManageApplication application;

    public HDVideo_AdManageApplication_LifecycleAdapter(final HDVideo_AdManageApplication application) {
        this.application = application;
    }


    @Override
    public void callMethods(LifecycleOwner source, @NonNull final Lifecycle.Event event,
                  final boolean onAnyCalled, @Nullable final MethodCallsLogger logger) {
        final boolean hasLogger = logger != null;
        // The pass made for ON_ANY handlers has nothing to run here, because both handlers are
        // bound to specific events.
        if (onAnyCalled) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            // With a logger present, the method runs only if the logger approves its name.
            // Without a logger it always runs.
            if (!hasLogger || logger.approveCall("onMoveToForeground", 1)) {
                application.onMoveToForeground();
            }
        } else if (event == Lifecycle.Event.ON_STOP) {
            if (!hasLogger || logger.approveCall("onAppBackgrounded", 1)) {
                application.onAppBackgrounded();
            }
        }
    }
}
