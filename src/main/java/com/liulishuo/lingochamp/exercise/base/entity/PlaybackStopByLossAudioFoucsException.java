package com.liulishuo.lingochamp.exercise.base.entity;

/**
 * Exception for 'play abort by audio focus losing'.
 */

public final class PlaybackStopByLossAudioFoucsException extends Exception {
}
