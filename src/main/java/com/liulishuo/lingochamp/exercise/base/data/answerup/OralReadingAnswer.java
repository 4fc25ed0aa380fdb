/*
 * Serializable oral reading result: an overall score, per-recording score details, storage
 * entries, local audio paths and raw scores.
 */
package com.liulishuo.lingochamp.exercise.base.data.answerup;

import java.io.Serializable;
import java.util.List;

public class OralReadingAnswer implements Serializable {

  public float score;//得分
  /**
   * audio score detail
   */
  public List<RawScoreDetailModel> audioScoreDetail;
  public List<AudioStorage> storage;
  public List<String> audioPath;
  public List<Float> rawScores;

  /**
   * The printed text omits both storage and rawScores.
   */
  @Override
  public String toString() {
    return "OralReadingAnswer{" +
        "score=" + score +
        ", audioScoreDetail=" + audioScoreDetail +
        ", audioPath=" + audioPath +
        '}';
  }
}
