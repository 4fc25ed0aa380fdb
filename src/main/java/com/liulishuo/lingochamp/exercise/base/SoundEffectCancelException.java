/*
 * Unchecked exception carrying only a message, used to signal that a sound effect was cancelled.
 */
package com.liulishuo.lingochamp.exercise.base;

/**
 * 音效被取消时抛出此异常
 */

public final class SoundEffectCancelException extends RuntimeException {

  public SoundEffectCancelException(String detailMessage) {
    super(detailMessage);
  }
}
