package com.liulishuo.lingoplayer;

import android.net.Uri;
import android.os.SystemClock;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsListener;

/**
 * Gathers one PlaybackStats per played media (from setUri to the next setUri, the end, an error
 * or release): time to the first ready state, re-buffers, seeks, time spent playing and dropped
 * frames, and hands each finished session to reportSession.
 */
abstract class PlaybackStatsListener implements AnalyticsListener {

    private Uri uri;
    private long preparedAt = -1;
    private long firstBufferMs = -1;
    private int reBufferingCount;
    private int seekCount;
    private long playDurationMs;
    private long playingSince = -1;
    private int droppedFrameCount;
    private boolean active;

    protected abstract void reportSession(PlaybackStats stats);

    void setUri(Uri uri) {
        finish(null);
        this.uri = uri;
        preparedAt = SystemClock.elapsedRealtime();
        active = uri != null;
    }

    @Override
    public void onPlaybackStateChanged(EventTime eventTime, int state) {
        if (!active) return;
        if (state == Player.STATE_READY && firstBufferMs < 0) {
            firstBufferMs = SystemClock.elapsedRealtime() - preparedAt;
        } else if (state == Player.STATE_BUFFERING && firstBufferMs >= 0) {
            reBufferingCount++;
        } else if (state == Player.STATE_ENDED) {
            finish(null);
        }
    }

    @Override
    public void onIsPlayingChanged(EventTime eventTime, boolean isPlaying) {
        long now = SystemClock.elapsedRealtime();
        if (isPlaying) {
            playingSince = now;
        } else if (playingSince >= 0) {
            playDurationMs += now - playingSince;
            playingSince = -1;
        }
    }

    @Override
    public void onSeekStarted(EventTime eventTime) {
        if (active) seekCount++;
    }

    @Override
    public void onDroppedVideoFrames(EventTime eventTime, int droppedFrames, long elapsedMs) {
        if (active) droppedFrameCount += droppedFrames;
    }

    @Override
    public void onPlayerError(EventTime eventTime, ExoPlaybackException error) {
        finish(String.valueOf(error.getMessage() != null ? error.getMessage() : error));
    }

    @Override
    public void onPlayerReleased(EventTime eventTime) {
        finish(null);
    }

    private void finish(String error) {
        if (!active) return;
        active = false;
        if (playingSince >= 0) {
            playDurationMs += SystemClock.elapsedRealtime() - playingSince;
            playingSince = -1;
        }
        reportSession(new PlaybackStats(firstBufferMs, reBufferingCount, error, uri, seekCount, playDurationMs, droppedFrameCount));
        firstBufferMs = -1;
        reBufferingCount = 0;
        seekCount = 0;
        playDurationMs = 0;
        droppedFrameCount = 0;
    }
}
