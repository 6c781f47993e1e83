package check;

import checks.NullChecks;

public final class Checks {

  private Checks() {}

  /** Throws NullPointerException when value is null. */
  public static void verify(Object value) {
    NullChecks.checkNotNull(value);
  }
}
