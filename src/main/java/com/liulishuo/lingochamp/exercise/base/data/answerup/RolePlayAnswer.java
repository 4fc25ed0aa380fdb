/*
 * Serializable role play result: one answer per spoken sentence plus an overall score.
 */
package com.liulishuo.lingochamp.exercise.base.data.answerup;

import java.io.Serializable;
import java.util.List;

/**
 * Role play answer data
 * 角色扮演
 */
public class RolePlayAnswer implements Serializable {
  public List<RolePlaySentenceAnswer> answers;
  public float score;

  @Override
  public String toString() {
    return "RolePlayAnswer{" +
        "answers=" + answers +
        ", score=" + score +
        '}';
  }
}
