/*
 * Serializable pair of an answer's text and whether it was correct, used as one entry in several
 * answer lists.
 */
package com.liulishuo.lingochamp.exercise.base.data.answerup;

import java.io.Serializable;

/**
 * Answer detail data
 * 答案的 详情数据
 */
public class AnswerDetail implements Serializable {
  public String text;//文本
  public boolean correct;// 是否正确

  public AnswerDetail(String text, boolean correct) {
    this.text = text;
    this.correct = correct;
  }

  /**
   * This no-argument constructor leaves text null and correct false.
   */
  public AnswerDetail() {
  }

  @Override
  public String toString() {
    return "AnswerDetail{" +
        "text='" + text + '\'' +
        ", correct=" + correct +
        '}';
  }
}
