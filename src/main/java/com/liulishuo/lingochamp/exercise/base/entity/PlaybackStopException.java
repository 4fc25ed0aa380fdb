package com.liulishuo.lingochamp.exercise.base.entity;

/**
 * Exception for 'play abort'
 */

public final class PlaybackStopException extends Exception {
}
