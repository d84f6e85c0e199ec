/*
 * Runnable that hides the soft keyboard for the window holding a given view, using the activity's
 * input method service. A null view or a missing service makes it do nothing.
 */
package keyboard;

import android.content.Context;
import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import base.BaseActivity;

public final class HideKeyboardTask implements Runnable {
    public final View view;
    public final BaseActivity activity;

    public HideKeyboardTask(View view, BaseActivity activity) {
        this.view = view;
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (view != null) {
            Object service = activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (service != null) {
                InputMethodManager inputMethodManager = (InputMethodManager) service;
                // The token identifies the window whose keyboard is hidden; it is null if the view
                // is not attached.
                IBinder windowToken = view.getWindowToken();
                inputMethodManager.hideSoftInputFromWindow(windowToken, 0);
            }
        }
    }
}
