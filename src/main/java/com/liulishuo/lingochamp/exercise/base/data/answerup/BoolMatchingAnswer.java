/*
 * Serializable result of a true/false matching item: the boolean chosen and whether that choice
 * was correct.
 */
package com.liulishuo.lingochamp.exercise.base.data.answerup;

import java.io.Serializable;

/**
 * Bool matching answer data
 */
public class BoolMatchingAnswer implements Serializable {
  public boolean answer;//选项
  public boolean correct;//是否正确

  @Override
  public String toString() {
    return "BoolMatchingAnswer{" +
        "answer=" + answer +
        ", correct=" + correct +
        '}';
  }
}
