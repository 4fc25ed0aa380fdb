/*
 * Serializable click-and-drag result: the list of answer details entered, each with its own flag,
 * plus an overall correct flag.
 */
package com.liulishuo.lingochamp.exercise.base.data.answerup;

import java.io.Serializable;
import java.util.List;

/**
 * Click and drag answer data
 * 点击并托拽
 */
public class ClickAndDragAnswer implements Serializable {
  public List<AnswerDetail> answers;
  public boolean correct;

  @Override
  public String toString() {
    return "ClickAndDragAnswer{" +
        "answers=" + answers +
        ", correct=" + correct +
        '}';
  }
}
