package text;

public final class DirectionHeuristics {

  /** Left to right, whatever the text. */
  public static final DirectionHeuristic defaultHeuristic = (text, start, count) -> false;

  private DirectionHeuristics() {}
}
