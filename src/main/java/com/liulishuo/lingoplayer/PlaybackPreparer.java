/*
 * Callback interface with one method that prepares playback.
 */
package com.liulishuo.lingoplayer;

public interface PlaybackPreparer {
  void preparePlayback();
}
