/*
 * Serializable answer holding a single string and whether it was correct.
 */
package com.liulishuo.lingochamp.exercise.base.data.answerup;

import java.io.Serializable;

/**
 * Locating answer data
 */
public class LocatingAnswer implements Serializable {
  public String answer;
  public boolean correct;

  @Override
  public String toString() {
    return "LocatingAnswer{" +
        "answer='" + answer +
        ", correct=" + correct +
        '}';
  }
}
