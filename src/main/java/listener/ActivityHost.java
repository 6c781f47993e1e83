package listener;

/**
 * The screen that hosts the style grid; a tile tap opens the customization screen from it.
 */
public interface ActivityHost {}
