/*
 * Serializable dictation result whose answers nest one list of answer details per entry, with an
 * overall correct flag.
 */
package com.liulishuo.lingochamp.exercise.base.data.answerup;

import java.io.Serializable;
import java.util.List;

/**
 * Dictation answer data
 */
public class DictationAnswer implements Serializable {
  public List<NestedAnswerDetail> answers;
  public boolean correct;

  @Override
  public String toString() {
    return "DictationAnswer{" +
        "answers=" + answers +
        ", correct=" + correct +
        '}';
  }
}
