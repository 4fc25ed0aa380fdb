/*
 * Serializable text ordering result: one string per item and an overall correct flag.
 */
package com.liulishuo.lingochamp.exercise.base.data.answerup;

import java.io.Serializable;
import java.util.List;

/**
 * Text sequence answer data
 * 文本排序 答案
 */
public class TextSequenceAnswer implements Serializable {
  /**
   * 每个item,的答案
   */
  public List<String> answers;
  public boolean correct;

  @Override
  public String toString() {
    return "TextSequenceAnswer{" +
        "answers=" + answers +
        ", correct=" + correct +
        '}';
  }
}
