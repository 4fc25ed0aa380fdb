/*
 * Serializable record of one answer. It holds one field per exercise kind, plus the activity,
 * session, ordering and timing data around it. Gson maps the activity id to a different JSON name.
 */
package com.liulishuo.lingochamp.exercise.base.data.answerup;

import com.liulishuo.core_course.ActivityType;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * Answer model
 */
public class AnswerModel implements Serializable {
  public PresentationAnswer presentation;// 发表
  public BoolMatchingAnswer boolMatching;// bool 匹配
  public NumberMatchingAnswer numberMatching;// number 匹配
  public MultiChoiceQuestionAnswer multiChoiceQuestion;//多选题
  public ClickAndDragAnswer clickAndDrag;//点击和拖动
  public SentenceRepetitionAnswer sentenceRepetition;//重复句子
  public OralReadingAnswer oralReading;// 朗读
  public RolePlayAnswer rolePlay;//角色扮演
  public AudioMatchingAnswer audioMatching;//音频匹配结果
  public TextSequenceAnswer textSequence;//文本排序
  public DictationAnswer dictation;//听写
  public ClozeAnswer cloze;//Cloze 答案(完形)
  public LocatingAnswer locating;//定位答案
  public SpotErrorsAnswer spotErrors;//错误接点答案
  public EvteLinAnswer evteLin;//句子片段答案
  public MultiChoiceQuestion7Answer multiChoiceQuestion7;//多选7个
  /**
   * Gson reads and writes this field under the name activityIdU64, so renaming the Java field does
   * not change the JSON.
   */
  @SerializedName("activityIdU64")
  public String activityId;//activity ID
  /**
   * Holds the unknown activity type's value until a caller sets a real one.
   */
  public int activityType = ActivityType.Enum.UNKNOWN_ACTIVITY_TYPE.getValue();
  /**
   * Set once at construction from the wall clock. Milliseconds times 1000 gives microseconds with
   * only millisecond precision; for example, 1,500 ms becomes 1,500,000.
   */
  public long timestampUsec = System.currentTimeMillis() * 1000;// 此处应该 转换成微妙
  public String sessionId;//这次session ID
  public String groupId;//组ID
  public int indexInSession;
  public boolean isTimeout;//是否超时

  /**
   * The printed text leaves out timestampUsec.
   */
  @Override
  public String toString() {
    return "AnswerModel{" +
        "presentation=" + presentation +
        ", boolMatching=" + boolMatching +
        ", numberMatching=" + numberMatching +
        ", multiChoiceQuestion=" + multiChoiceQuestion +
        ", clickAndDrag=" + clickAndDrag +
        ", sentenceRepetition=" + sentenceRepetition +
        ", oralReading=" + oralReading +
        ", rolePlay=" + rolePlay +
        ", audioMatching=" + audioMatching +
        ", textSequence=" + textSequence +
        ", dictation=" + dictation +
        ", cloze=" + cloze +
        ", locating=" + locating +
        ", spotErrors=" + spotErrors +
        ", evteLin=" + evteLin +
        ", multiChoiceQuestion7=" + multiChoiceQuestion7 +
        ", activityId='" + activityId + '\'' +
        ", activityType=" + activityType +
        ", sessionId='" + sessionId + '\'' +
        ", groupId='" + groupId + '\'' +
        ", indexInSession=" + indexInSession +
        ", isTimeout=" + isTimeout +
        '}';
  }
}
