/*
 * Serializable cloze result: one answer detail per filled gap entry, each with its own flag, and
 * an overall correct flag.
 */
package com.liulishuo.lingochamp.exercise.base.data.answerup;

import java.io.Serializable;
import java.util.List;

/**
 * Cloze answer data
 * 完形填空 答案
 */
public class ClozeAnswer implements Serializable {
  public List<AnswerDetail> answers;
  public boolean correct;

  @Override
  public String toString() {
    return "ClozeAnswer{" +
        "answers=" + answers +
        ", correct=" + correct +
        '}';
  }
}
