/*
 * Stand-in for the ad SDK, which is not served: the error that every ad request ends in.
 */
package com.facebook.ads;

public final class AdError {
  public static final AdError NO_FILL = new AdError(1001, "No fill");

  public final int code;
  public final String message;

  public AdError(int code, String message) {
    this.code = code;
    this.message = message;
  }
}
