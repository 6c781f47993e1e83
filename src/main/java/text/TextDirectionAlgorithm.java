package text;

public interface TextDirectionAlgorithm {
  /** 0 when the text reads right to left, 1 when left to right, 2 when it does not tell. */
  int checkDirection(CharSequence text, int count);
}
