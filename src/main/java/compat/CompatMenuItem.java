package compat;

import androidx.core.internal.view.SupportMenuItem;

/** A menu item with the support library's extra members. */
public interface CompatMenuItem extends SupportMenuItem {
}
