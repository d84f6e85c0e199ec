package app.menu.wrapper;

import android.content.Context;

import androidx.appcompat.view.menu.MenuItemWrapperICS;

import compat.CompatMenuItem;

/** A framework MenuItem backed by a compat item. */
public final class MenuItemWrapper extends MenuItemWrapperICS {
    public MenuItemWrapper(Context context, CompatMenuItem item) {
        super(context, item);
    }
}
