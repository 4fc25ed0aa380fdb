/*
 * Serializable result of an audio matching item: the boolean answer given and whether it was
 * correct.
 */
package com.liulishuo.lingochamp.exercise.base.data.answerup;

import java.io.Serializable;

/**
 * Audio matching answer data
 */
public class AudioMatchingAnswer implements Serializable {
  public boolean answer;//答案
  public boolean correct;//正确

  @Override
  public String toString() {
    return "AudioMatchingAnswer{" +
        "answer=" + answer +
        ", correct=" + correct +
        '}';
  }
}
