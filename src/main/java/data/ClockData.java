package data;

public final class ClockData {

  /**
   * The clock type at each tile position of the style grid: free styles 1 to 21, then premium
   * styles 51 to 69 (premium style N is type 50 + N).
   */
  public static final Integer[] clockTypes = {
      1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21,
      51, 52, 53, 54, 55, 56, 57, 58, 59, 60, 61, 62, 63, 64, 65, 66, 67, 68, 69
  };

  private ClockData() {}
}
