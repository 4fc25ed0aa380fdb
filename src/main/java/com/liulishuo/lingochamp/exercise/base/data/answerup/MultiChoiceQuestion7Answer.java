/*
 * Serializable multiple-choice answer that keeps a list of answer details, each with its own
 * correct flag, plus an overall flag.
 */
package com.liulishuo.lingochamp.exercise.base.data.answerup;

import java.io.Serializable;
import java.util.List;

/**
 * Multi choice question(7 options) answer
 */
public class MultiChoiceQuestion7Answer implements Serializable {

  public List<AnswerDetail> answers;
  public boolean correct;//是否正确

  @Override
  public String toString() {
    return "MultiChoiceQuestion7Answer{" +
        "answers=" + answers +
        ", correct=" + correct +
        '}';
  }
}
