/*
 * No-op base implementation of ExoPlayer's `Player.EventListener`, so that subclasses override
 * only the callbacks they need. Each override either forwards to the interface's default method,
 * which keeps the library's default behavior, or has an empty body.
 */
package com.liulishuo.lingoplayer;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

import java.util.List;

public class PlayerEventListener implements Player.EventListener {
  @Override
  public void onAvailableCommandsChanged(Player.Commands availableCommands) {
    Player.EventListener.super.onAvailableCommandsChanged(availableCommands);
  }

  @Override
  public void onEvents(Player player, Player.Events events) {
    Player.EventListener.super.onEvents(player, events);
  }

  @Override
  public void onIsLoadingChanged(boolean isLoading) {
    Player.EventListener.super.onIsLoadingChanged(isLoading);
  }

  @Override
  public void onIsPlayingChanged(boolean isPlaying) {
    Player.EventListener.super.onIsPlayingChanged(isPlaying);
  }

  /**
   * Empty body: loading changes reported through this older callback are ignored unless a subclass
   * overrides it.
   */
  @Override
  public void onLoadingChanged(boolean isLoading) {

  }

  @Override
  public void onMediaItemTransition(MediaItem mediaItem, int reason) {
    Player.EventListener.super.onMediaItemTransition(mediaItem, reason);
  }

  @Override
  public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
    Player.EventListener.super.onMediaMetadataChanged(mediaMetadata);
  }

  @Override
  public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
    Player.EventListener.super.onPlayWhenReadyChanged(playWhenReady, reason);
  }

  @Override
  public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

  }

  @Override
  public void onPlaybackStateChanged(int state) {
    Player.EventListener.super.onPlaybackStateChanged(state);
  }

  @Override
  public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
    Player.EventListener.super.onPlaybackSuppressionReasonChanged(playbackSuppressionReason);
  }

  /**
   * Player errors are dropped here; a subclass must override this to observe failures.
   */
  @Override
  public void onPlayerError(ExoPlaybackException error) {

  }

  /**
   * Combined play-when-ready and state changes are ignored by default; `onPlaybackStateChanged`
   * above still forwards to the interface default.
   */
  @Override
  public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

  }

  /**
   * The single-argument discontinuity callback is empty, while the three-argument form below
   * forwards to the default.
   */
  @Override
  public void onPositionDiscontinuity(int reason) {

  }

  @Override
  public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
    Player.EventListener.super.onPositionDiscontinuity(oldPosition, newPosition, reason);
  }

  @Override
  public void onRepeatModeChanged(int repeatMode) {

  }

  @Override
  public void onSeekProcessed() {

  }

  @Override
  public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

  }

  /**
   * The raw `List` parameter is passed unchanged to the interface default.
   */
  @Override
  public void onStaticMetadataChanged(List metadataList) {
    Player.EventListener.super.onStaticMetadataChanged(metadataList);
  }

  @Override
  public void onTimelineChanged(Timeline timeline, int reason) {
    Player.EventListener.super.onTimelineChanged(timeline, reason);
  }

  /**
   * The three-argument timeline callback is empty, while the two-argument form above forwards to
   * the default.
   */
  @Override
  public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

  }

  @Override
  public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

  }
}
