/*
 * Stand-in for the ad SDK, which is not served: there is no ad service behind it. An ad request is
 * answered, on the main thread as a network answer would be, with a no-fill error; no ad is ever
 * loaded or shown.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** An ad for one placement id: loads never fill. */
public abstract class Ad {
  public final Context context;
  public final String placementId;
  AdListener listener;
  boolean destroyed;

  Ad(Context context, String placementId) {
    this.context = context;
    this.placementId = placementId;
  }

  /** The listener in force when the answer arrives hears the no-fill error, unless destroyed. */
  void request() {
    new Handler(Looper.getMainLooper()).post(() -> {
      if (!destroyed && listener != null) {
        listener.onError(this, AdError.NO_FILL);
      }
    });
  }

  public boolean isAdLoaded() {
    return false;
  }

  public void destroy() {
    destroyed = true;
    listener = null;
  }
}
