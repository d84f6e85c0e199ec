/*
 * Forwards alpha, translation, duration, cancel and listener settings to a view's
 * ViewPropertyAnimator through a weak reference. Each call becomes a no-op once the view has been
 * garbage-collected. Each call reaches the animator through view.animate() and does not hold it. A
 * nested helper forwards an update listener to a given animator and returns it for chaining.
 */
package app.compat;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.core.view.ViewPropertyAnimatorListener;

import java.lang.ref.WeakReference;

public final class ViewPropertyAnimatorCompat {

    /**
     * Weak, so this wrapper does not keep a removed view in memory.
     */
    public final WeakReference<View> viewRef;

    public final void setAlpha(float alpha) {
        View view = viewRef.get();
        if(view != null)
            view.animate().alpha(alpha);
    }

    public final void cancelAnimation() {
        View view = viewRef.get();
        if(view != null)
            view.animate().cancel();
    }

    public final void setDuration(long duration) {
        View view = viewRef.get();
        if(view != null)
            view.animate().setDuration(duration);
    }

    public final void setTranslationY(float translationY) {
        View view = viewRef.get();
        if(view != null)
            view.animate().translationY(translationY);
    }

    public final void setAnimatorListener(ViewPropertyAnimatorListener viewPropertyAnimatorListener) {
        View view = viewRef.get();
        if(view != null) {
            if(viewPropertyAnimatorListener != null) {
                // The wrapper receives the view too, along with the compat listener.
                view.animate().setListener(new AnimatorListenerWrapper(viewPropertyAnimatorListener, view));
            } else {
                // Passing null clears any listener set by an earlier call instead of wrapping
                // null.
                view.animate().setListener(null);
            }
        }
    }

    public ViewPropertyAnimatorCompat(View view) {
        viewRef = new WeakReference<>(view);
    }

    public static final class ViewPropertyAnimatorUpdateCompat {

        public static ViewPropertyAnimator setUpdateListener(ViewPropertyAnimator viewPropertyAnimator, ValueAnimator.AnimatorUpdateListener animatorUpdateListener) {
            return viewPropertyAnimator.setUpdateListener(animatorUpdateListener);
        }
    }
}
