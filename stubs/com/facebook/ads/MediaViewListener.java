/*
 * Stand-in for the ad SDK, which is not served: the events of an ad's media view.
 */
package com.facebook.ads;

public interface MediaViewListener {
  void onComplete(MediaView mediaView);

  void onEnterFullscreen(MediaView mediaView);

  void onExitFullscreen(MediaView mediaView);

  void onFullscreenBackground(MediaView mediaView);

  void onFullscreenForeground(MediaView mediaView);

  void onPause(MediaView mediaView);

  void onPlay(MediaView mediaView);

  void onVolumeChange(MediaView mediaView, float volume);
}
