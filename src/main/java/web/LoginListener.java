/*
 * Six hooks for page events: fullscreen custom views shown and hidden, permission prompts,
 * progress with its URL, and the received icon and title. A host overrides only those it handles.
 */
package web;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.PermissionRequest;

/**
 * Host of a CustomChromeClient: receives the page events the client forwards. Every method does
 * nothing unless the host overrides it.
 */
public interface LoginListener {
    default void onHideCustomView() {
    }

    default void onPermissionRequest(PermissionRequest request) {
    }

    default void onProgressChanged(String url, int progress) {
    }

    default void onReceivedIcon(Bitmap icon) {
    }

    default void onReceivedTitle(String title) {
    }

    default void onShowCustomView(View view) {
    }
}
