/*
 * Serializable envelope carrying a list of answer models under the field name payload.
 */
package com.liulishuo.lingochamp.exercise.base.data.answerup;

import java.io.Serializable;
import java.util.List;

/**
 * Payload data
 */
public class Payload implements Serializable {
  public List<AnswerModel> payload;
}
