/*
 * Serializable sentence repetition result with an overall score and per-recording details,
 * storage, paths and raw scores. toString omits both storage and rawScores.
 */
package com.liulishuo.lingochamp.exercise.base.data.answerup;

import java.io.Serializable;
import java.util.List;

/**
 * Sentence repetition answer data
 * 重复句子 答案
 */
public class SentenceRepetitionAnswer implements Serializable {
  public float score;//得分
  public List<RawScoreDetailModel> audioScoreDetail;
  public List<AudioStorage> storage;
  public List<String> audioPath;
  public List<Float> rawScores;

  @Override
  public String toString() {
    return "SentenceRepetitionAnswer{" +
        "score=" + score +
        ", audioScoreDetail=" + audioScoreDetail +
        ", audioPath=" + audioPath +
        '}';
  }
}
