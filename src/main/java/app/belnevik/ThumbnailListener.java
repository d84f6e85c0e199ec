package app.belnevik;

import android.graphics.drawable.Drawable;

import l4.g_2;

import v3.r_2;

/**
 * Both callbacks ignore their argument, so load success or failure changes nothing here.
 */
public final class ThumbnailListener implements g_2<Drawable> {
    @Override
    public void b(r_2 e) {}

    @Override
    public void a(Object resource) {
        Drawable drawable = (Drawable) resource;
    }
}
