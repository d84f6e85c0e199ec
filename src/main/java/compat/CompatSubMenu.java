package compat;

import androidx.core.internal.view.SupportSubMenu;

/** A submenu with the support library's extra members. */
public interface CompatSubMenu extends SupportSubMenu {
}
