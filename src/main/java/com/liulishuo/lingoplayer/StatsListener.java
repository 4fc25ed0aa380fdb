/*
 * Callback that receives a `PlaybackStats` snapshot when one is reported.
 */
package com.liulishuo.lingoplayer;

public interface StatsListener {
  void onStatsReported(PlaybackStats stats);
}
