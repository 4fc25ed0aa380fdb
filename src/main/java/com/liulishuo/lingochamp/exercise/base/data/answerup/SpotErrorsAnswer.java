/*
 * Serializable spot-errors result: the answer details chosen, each with its own flag, and an
 * overall correct flag.
 */
package com.liulishuo.lingochamp.exercise.base.data.answerup;

import java.io.Serializable;
import java.util.List;

/**
 * Spot errors answer data
 * 点错误
 */
public class SpotErrorsAnswer implements Serializable {
  public List<AnswerDetail> answers;
  public boolean correct;

  @Override
  public String toString() {
    return "SpotErrorsAnswer{" +
        "answers=" + answers +
        ", correct=" + correct +
        '}';
  }
}
