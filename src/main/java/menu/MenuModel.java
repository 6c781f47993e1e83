package menu;

/**
 * A menu whose opening and closing a MenuCallback hears of.
 */
public interface MenuModel {}
