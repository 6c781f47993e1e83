/*
 * Callbacks that a menu host gets when a MenuModel closes or opens a submenu.
 */
package menu;

public interface MenuCallback {
  void onMenuClosed(MenuModel menu, boolean allMenusAreClosing);

  boolean onSubMenuOpened(MenuModel menu);
}
