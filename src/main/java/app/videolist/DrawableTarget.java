package app.videolist;

import android.graphics.drawable.Drawable;

import l4.g_2;

import v3.r_2;

/**
 * Both callbacks ignore their argument.
 */
public final class DrawableTarget implements g_2<Drawable> {

    @Override
    public final void b(r_2 exception) {
    }

    @Override
    public final void a(Object transition) {
        Drawable resource = (Drawable) transition;
    }
}
