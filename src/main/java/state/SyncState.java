package state;

/**
 * A target guarded by its own lock.
 */
public final class SyncState {
  public final Object lock = new Object();
  public Object target;
}
