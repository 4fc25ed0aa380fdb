/*
 * Immutable snapshot of one playback's measurements, filled entirely through the constructor. Only
 * some values have getters; `playDurationMs` and `droppedFrameCount` can be read only through
 * `toString`.
 */
package com.liulishuo.lingoplayer;

import android.net.Uri;

public class PlaybackStats {
  /**
   * Initialized to -1, but the constructor always overwrites this and every other field, so these
   * initial values never survive.
   */
  private long firstBufferMs = -1;
  private int reBufferingCount = 0;
  private int seekCount = 0;
  private long playDurationMs = 0;
  private int droppedFrameCount = 0;

  /**
   * Error text, or null when the caller passes none.
   */
  private String error;
  private Uri uri;

  public PlaybackStats(long firstBufferMs, int reBufferingCount, String error, Uri uri, int seekCount, long playDurationMs, int droppedFrameCount) {
    this.firstBufferMs = firstBufferMs;
    this.reBufferingCount = reBufferingCount;
    this.error = error;
    this.uri = uri;
    this.seekCount = seekCount;
    this.playDurationMs = playDurationMs;
    this.droppedFrameCount = droppedFrameCount;
  }

  public String getError() {
    return error;
  }

  public long getFirstBufferMs() {
    return firstBufferMs;
  }

  public int getReBufferingCount() {
    return reBufferingCount;
  }

  public int getSeekCount() {
    return seekCount;
  }

  public Uri getUri() {
    return uri;
  }

  @Override
  public String toString() {
    // Single-line summary that includes all seven fields.
    return "Stats{" +
        "firstBufferMs=" + firstBufferMs +
        ", reBuffingCount=" + reBufferingCount +
        ", error='" + error + '\'' +
        ", uri=" + uri +
        ", seekCount=" + seekCount +
        ", playDurationMs=" + playDurationMs +
        ", droppedFrameCount=" + droppedFrameCount +
        '}';
  }
}
