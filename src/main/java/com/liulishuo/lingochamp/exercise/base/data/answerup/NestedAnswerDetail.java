/*
 * Serializable wrapper around one list of answer details, letting DictationAnswer hold a list of
 * such lists.
 */
package com.liulishuo.lingochamp.exercise.base.data.answerup;

import java.io.Serializable;
import java.util.List;

/**
 * Neseted answer detail data
 * 嵌套数据 答案
 */
public class NestedAnswerDetail implements Serializable {
  public List<AnswerDetail> nestedAnswer;

  /**
   * Stores the given list reference as is, without copying it.
   */
  public NestedAnswerDetail(List<AnswerDetail> nestedAnswer) {
    this.nestedAnswer = nestedAnswer;
  }

  @Override
  public String toString() {
    return "NestedAnswerDetail{" +
        "nestedAnswer=" + nestedAnswer +
        '}';
  }
}
