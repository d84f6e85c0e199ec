/*
 * Base for menu wrappers that turn support-library menu items and submenus into framework MenuItem
 * and SubMenu wrappers. Each wrap method creates its cache on the first compat input. It then
 * returns the same wrapper object for the same source on every later call, so a caller always sees
 * one identity per item.
 */
package app.menu.wrapper;

import android.content.Context;
import android.view.MenuItem;
import android.view.SubMenu;

import androidx.appcompat.view.menu.MenuItemWrapperICS;
import androidx.collection.SimpleArrayMap;
import androidx.core.internal.view.SupportMenuItem;
import androidx.core.internal.view.SupportSubMenu;

public abstract class MenuWrapperBase
{
  public final Context context;
  /**
   * Both caches stay null until the first matching wrap call, and each is keyed by the source
   * compat object.
   */
  public SimpleArrayMap<SupportMenuItem, MenuItem> menuItemCache;
	public SimpleArrayMap<SupportSubMenu, SubMenu> subMenuCache;

  public MenuWrapperBase(Context context) {
    this.context = context;
  }
	
  // Compat items get one cached wrapper each; other items are returned unchanged.
  public final MenuItem wrapMenuItem(MenuItem menuItem) {
    if (menuItem instanceof SupportMenuItem) {
			var supportMenuItem = (SupportMenuItem)menuItem;
      if (menuItemCache == null) {
				menuItemCache = new SimpleArrayMap<>();
			}
			
			// Passing null as the default makes a missing key land in the create branch below.
			var menuItemWrapper = menuItemCache.getOrDefault(supportMenuItem, null);
			
			if (menuItemWrapper == null) {
				menuItemWrapper = new MenuItemWrapperICS(context, supportMenuItem);
				menuItemCache.put(supportMenuItem, menuItemWrapper);
			}
			
			return menuItemWrapper; 
		}
    
		return menuItem; 
  }

  /**
   * Follows the same lazy-cache pattern as wrapMenuItem but builds a SubMenuWrapper; a submenu
   * that isn't a SupportSubMenu is returned unchanged.
   */
  public final SubMenu wrapSubMenu(SubMenu subMenu) {
    if (subMenu instanceof SupportSubMenu) {
      var supportSubMenu = (SupportSubMenu) subMenu;
      if (subMenuCache == null) {
				subMenuCache = new SimpleArrayMap<>();
			}

			var subMenuWrapper = subMenuCache.getOrDefault(supportSubMenu, null);

			if (subMenuWrapper == null) {
				subMenuWrapper = new SubMenuWrapper(context, supportSubMenu);
				subMenuCache.put(supportSubMenu, subMenuWrapper);
			}

			return subMenuWrapper; 
		}
		
		return subMenu;
  }
}
