/*
 * Serializable presentation answer: a sentence id, which kind of id it is, and the score details,
 * storage and raw scores for its audio.
 */
package com.liulishuo.lingochamp.exercise.base.data.answerup;

import java.io.Serializable;
import java.util.List;

/**
 * Presentation answer data
 * 表达式 答案
 */
public class PresentationAnswer implements Serializable {
  public static final int TYPE_AUDIO_ID = 1;//音频 ID
  public static final int TYPE_VIDEO_CLIP_ID = 2;//视频 ID

  public String sentenceId;//表达 ID
  /**
   * Takes TYPE_AUDIO_ID or TYPE_VIDEO_CLIP_ID from the constants above; if it is never set, it
   * stays 0, matching neither.
   */
  public int sentenceIdType;//表达ID 类型
  public List<RawScoreDetailModel> audioScoreDetail;
  public List<AudioStorage> storage;
  public List<Float> rawScores;

  @Override
  public String toString() {
    return "PresentationAnswer{" +
        "sentenceId='" + sentenceId +
        ", sentenceIdType=" + sentenceIdType +
        ", rawScores=" + rawScores +
        ", audioScoreDetail=" + audioScoreDetail +
        ", storage=" + storage +
        '}';
  }
}
