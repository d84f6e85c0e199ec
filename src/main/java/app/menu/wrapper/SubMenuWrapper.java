/*
 * Adapts a support-library SupportSubMenu to the framework SubMenu interface by passing each call
 * straight to it. Calls that set a header or an icon return this wrapper, so a chained call keeps
 * going through the wrapper; calls that add or look up items return what the support submenu gives
 * back, unwrapped. No state is kept here apart from the two fields, so every query reflects the
 * support submenu as it is now.
 */
package app.menu.wrapper;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

import androidx.core.internal.view.SupportSubMenu;

/** A framework SubMenu that hands every call to a support submenu. */
public final class SubMenuWrapper implements SubMenu {
    /**
     * Kept with the submenu; no shown method reads it.
     */
    public final Context context;
    public final SupportSubMenu subMenu;

    public SubMenuWrapper(Context context, SupportSubMenu subMenu) {
        this.context = context;
        this.subMenu = subMenu;
    }

    /**
     * Header setters call the support submenu and then return this, not its return value, so the
     * caller always gets a framework SubMenu to chain on.
     */
    @Override public SubMenu setHeaderTitle(int titleRes) { subMenu.setHeaderTitle(titleRes); return this; }
    @Override public SubMenu setHeaderTitle(CharSequence title) { subMenu.setHeaderTitle(title); return this; }
    @Override public SubMenu setHeaderIcon(int iconRes) { subMenu.setHeaderIcon(iconRes); return this; }
    @Override public SubMenu setHeaderIcon(Drawable icon) { subMenu.setHeaderIcon(icon); return this; }
    @Override public SubMenu setHeaderView(View view) { subMenu.setHeaderView(view); return this; }
    /**
     * The header is cleared on the support submenu itself; this wrapper holds no header data of
     * its own.
     */
    @Override public void clearHeader() { subMenu.clearHeader(); }
    @Override public SubMenu setIcon(int iconRes) { subMenu.setIcon(iconRes); return this; }
    @Override public SubMenu setIcon(Drawable icon) { subMenu.setIcon(icon); return this; }
    /**
     * The item returned is the support submenu's own, not a wrapped one.
     */
    @Override public MenuItem getItem() { return subMenu.getItem(); }
    /**
     * The add methods return the items the support submenu creates, unchanged; the group, id and
     * order arguments are passed as given.
     */
    @Override public MenuItem add(CharSequence title) { return subMenu.add(title); }
    @Override public MenuItem add(int titleRes) { return subMenu.add(titleRes); }
    @Override public MenuItem add(int group, int id, int order, CharSequence title) { return subMenu.add(group, id, order, title); }
    @Override public MenuItem add(int group, int id, int order, int titleRes) { return subMenu.add(group, id, order, titleRes); }
    /**
     * A nested submenu comes back as the support submenu returns it, not inside another
     * SubMenuWrapper.
     */
    @Override public SubMenu addSubMenu(CharSequence title) { return subMenu.addSubMenu(title); }
    @Override public SubMenu addSubMenu(int titleRes) { return subMenu.addSubMenu(titleRes); }
    @Override public SubMenu addSubMenu(int group, int id, int order, CharSequence title) { return subMenu.addSubMenu(group, id, order, title); }
    @Override public SubMenu addSubMenu(int group, int id, int order, int titleRes) { return subMenu.addSubMenu(group, id, order, titleRes); }
    /**
     * The outItems array, if given, is filled by the support submenu, and the count it returns is
     * passed back unchanged.
     */
    @Override public int addIntentOptions(int group, int id, int order, ComponentName caller, Intent[] specifics, Intent intent, int flags, MenuItem[] outItems) {
        return subMenu.addIntentOptions(group, id, order, caller, specifics, intent, flags, outItems);
    }
    /**
     * Removing and clearing act directly on the support submenu, so items vanish from it as well
     * as from every view of it.
     */
    @Override public void removeItem(int id) { subMenu.removeItem(id); }
    @Override public void removeGroup(int groupId) { subMenu.removeGroup(groupId); }
    @Override public void clear() { subMenu.clear(); }
    @Override public void setGroupCheckable(int group, boolean checkable, boolean exclusive) { subMenu.setGroupCheckable(group, checkable, exclusive); }
    @Override public void setGroupVisible(int group, boolean visible) { subMenu.setGroupVisible(group, visible); }
    @Override public void setGroupEnabled(int group, boolean enabled) { subMenu.setGroupEnabled(group, enabled); }
    /**
     * Queries such as hasVisibleItems, findItem and size read the support submenu on each call, so
     * nothing here can go stale.
     */
    @Override public boolean hasVisibleItems() { return subMenu.hasVisibleItems(); }
    @Override public MenuItem findItem(int id) { return subMenu.findItem(id); }
    @Override public int size() { return subMenu.size(); }
    @Override public MenuItem getItem(int index) { return subMenu.getItem(index); }
    @Override public void close() { subMenu.close(); }
    /**
     * Shortcut handling is answered wholly by the support submenu; the key code, event and flags
     * go through unchanged.
     */
    @Override public boolean performShortcut(int keyCode, KeyEvent event, int flags) { return subMenu.performShortcut(keyCode, event, flags); }
    @Override public boolean isShortcutKey(int keyCode, KeyEvent event) { return subMenu.isShortcutKey(keyCode, event); }
    @Override public boolean performIdentifierAction(int id, int flags) { return subMenu.performIdentifierAction(id, flags); }
    @Override public void setQwertyMode(boolean isQwerty) { subMenu.setQwertyMode(isQwerty); }
}
