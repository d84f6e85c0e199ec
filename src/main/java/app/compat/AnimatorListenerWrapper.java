package app.compat;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import androidx.core.view.ViewPropertyAnimatorListener;

/** Passes a view animation's start, end and cancel on to a ViewPropertyAnimatorListener with the view. */
public final class AnimatorListenerWrapper extends AnimatorListenerAdapter {
    private final ViewPropertyAnimatorListener listener;
    private final View view;

    public AnimatorListenerWrapper(ViewPropertyAnimatorListener listener, View view) {
        this.listener = listener;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        listener.onAnimationStart(view);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        listener.onAnimationEnd(view);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        listener.onAnimationCancel(view);
    }
}
