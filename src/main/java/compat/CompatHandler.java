package compat;

/**
 * Marks a helper that stands in for a platform feature on versions that lack it.
 */
public interface CompatHandler {}
