/*
 * Serializable result for one role play line: its audio id, raw score, score detail and storage
 * entry. toString omits the storage entry.
 */
package com.liulishuo.lingochamp.exercise.base.data.answerup;

import java.io.Serializable;

/**
 * Role play sentence answer data
 * 每句- 角色扮演 的答案
 */
public class RolePlaySentenceAnswer implements Serializable {

  public String audioId;//音频ID
  public float rawScore;//原始分数
  public RawScoreDetailModel audioScoreDetail;
  public AudioStorage storage;

  @Override
  public String toString() {
    return "RolePlaySentenceAnswer{" +
        "audioId='" + audioId +
        ", rawScore=" + rawScore +
        ", audioScoreDetail=" + audioScoreDetail +
        '}';
  }
}
