package listener;

/**
 * Told of a long press on a style tile.
 */
public interface LongClickListener {}
