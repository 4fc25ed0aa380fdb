/*
 * Holds the settings for one exercise activity in a mutable data class that can be passed as
 * either Serializable or Parcelable. writeToParcel writes the fields in a fixed order: one Long,
 * then one Int per field, with each boolean stored as 1 or 0. ActivityConfigCreator reads them
 * back in that same order, so the two lists must always change together. ActivityConfigBuilder
 * fills one instance and turns null inputs into fallback values.
 */
package com.liulishuo.lingochamp.exercise.base.data

import android.os.Parcel
import android.os.Parcelable

import java.io.Serializable

/**
 * Every property has a default, so ActivityConfig() on its own is a complete config; equals,
 * hashCode and copy cover all of these constructor properties.
 */
data class ActivityConfig(
    var countdownDurationMillSecond: Long = 0,    // 倒计时时长，单位毫秒
    var autoRecord: Boolean = true,               // 是否自动开始录音
    var coinCount: Int = 0,                       // 金币数量
    var retryCount: Int = 0,                      // 允许的重试次数
    var shouldTR: Boolean = false,                // 是否需要开启TR模式
    var canRedoReadQuestion: Boolean = true,      // 是否可以重新读题
    var hasRightOrWrongFeedback: Boolean = false, // 是否需要显示答题对错反馈
    var needGuide: Boolean = false,               // 是否需要引导
    var dispatchByNext: Boolean = true,
    var showPrev: Boolean = false,                // 是否显示上一题按钮
    var showNext: Boolean = true,                 // 是否显示下一题按钮
    var showCompleteVideo: Boolean = true,        // 是否显示完成视频
    var needActivityTips: Boolean = false,        // 是否需要出现答题tip说明
    var answerAfterReadQuestion: Boolean = true,  // 是否读题后再作答
    var hasAdditionalFeedback: Boolean = false,   // 是否有额外反馈
    var showEndPresentBtn: Boolean = true,        // 是否显示结束礼物按钮
    var disableRecordBtn: Boolean = false,        // 是否禁用录音按钮
    var noNeedPresentGuide: Boolean = false,      // 不需要礼物引导
    var needLookup: Boolean = false,              // 是否需要查词
    var needLookupWhenTr: Boolean = false,        // TR 时是否需要查词
) : Serializable, Parcelable {

  /**
   * This sets the property on this same instance, so any other holder of the reference, such as a
   * config returned by the builder, sees the change.
   */
  fun saveShowCompleteVideo(showCompleteVideo: Boolean) {
    this.showCompleteVideo = showCompleteVideo
  }

  /**
   * Returning 0 declares that no file descriptors are written into the parcel.
   */
  override fun describeContents() = 0

  override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
    // The order of these writes is the parcel layout: with autoRecord=false and coinCount=5, the
    // countdown Long comes first, then 0, then 5, and so on.
    writeLong(countdownDurationMillSecond)
    writeInt(if (autoRecord) 1 else 0)
    writeInt(coinCount)
    writeInt(retryCount)
    writeInt(if (shouldTR) 1 else 0)
    writeInt(if (canRedoReadQuestion) 1 else 0)
    writeInt(if (hasRightOrWrongFeedback) 1 else 0)
    writeInt(if (needGuide) 1 else 0)
    writeInt(if (dispatchByNext) 1 else 0)
    writeInt(if (showPrev) 1 else 0)
    writeInt(if (showNext) 1 else 0)
    writeInt(if (showCompleteVideo) 1 else 0)
    writeInt(if (needActivityTips) 1 else 0)
    writeInt(if (answerAfterReadQuestion) 1 else 0)
    writeInt(if (hasAdditionalFeedback) 1 else 0)
    writeInt(if (showEndPresentBtn) 1 else 0)
    writeInt(if (disableRecordBtn) 1 else 0)
    writeInt(if (noNeedPresentGuide) 1 else 0)
    writeInt(if (needLookup) 1 else 0)
    writeInt(if (needLookupWhenTr) 1 else 0)

    // with returns the value of its last expression, so Unit makes the function match the Unit
    // return type of writeToParcel.
    Unit
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<ActivityConfig> = ActivityConfigCreator()
  }

  class ActivityConfigCreator : Parcelable.Creator<ActivityConfig> {
    override fun createFromParcel(parcel: Parcel) = with(parcel) {
      // Each read must match the write in the same position; a single added or missing field
      // shifts every value after it.
      ActivityConfig(
          countdownDurationMillSecond = readLong(),
          autoRecord = readInt() != 0,
          coinCount = readInt(),
          retryCount = readInt(),
          shouldTR = readInt() != 0,
          canRedoReadQuestion = readInt() != 0,
          hasRightOrWrongFeedback = readInt() != 0,
          needGuide = readInt() != 0,
          dispatchByNext = readInt() != 0,
          showPrev = readInt() != 0,
          showNext = readInt() != 0,
          showCompleteVideo = readInt() != 0,
          needActivityTips = readInt() != 0,
          answerAfterReadQuestion = readInt() != 0,
          hasAdditionalFeedback = readInt() != 0,
          showEndPresentBtn = readInt() != 0,
          disableRecordBtn = readInt() != 0,
          noNeedPresentGuide = readInt() != 0,
          needLookup = readInt() != 0,
          needLookupWhenTr = readInt() != 0,
      )
    }

    /**
     * Returns a nullable array of the requested size, for the framework to fill.
     */
    override fun newArray(size: Int): Array<ActivityConfig?> = arrayOfNulls(size)
  }

  class ActivityConfigBuilder {

    companion object

    /**
     * There is one config per builder, and build hands out this exact object.
     */
    private val config: ActivityConfig = ActivityConfig()

    /**
     * 单位秒
     */
    fun setCountdownDurationSeconds(seconds: Long?): ActivityConfigBuilder {
      // Converts seconds to milliseconds: 30 becomes 30000, and null becomes 0.
      config.countdownDurationMillSecond = (seconds ?: 0L) * 1000
      return this
    }

    fun setRetryCount(retryCount: Int?): ActivityConfigBuilder {
      // A null retry count falls back to 0, which matches the constructor default.
      config.retryCount = retryCount ?: 0
      return this
    }

    fun setShouldTR(value: Boolean?): ActivityConfigBuilder {
      config.shouldTR = value ?: false
      return this
    }

    fun setCanRedoReadQuestion(value: Boolean?): ActivityConfigBuilder {
      // A null here yields false even though the constructor default is true; the same holds for
      // setAnswerAfterReadQuestion.
      config.canRedoReadQuestion = value ?: false
      return this
    }

    fun setHasRightOrWrongFeedback(value: Boolean?): ActivityConfigBuilder {
      config.hasRightOrWrongFeedback = value ?: false
      return this
    }

    fun setNeedActivityTips(value: Boolean?): ActivityConfigBuilder {
      config.needActivityTips = value ?: false
      return this
    }

    fun setAnswerAfterReadQuestion(value: Boolean?): ActivityConfigBuilder {
      config.answerAfterReadQuestion = value ?: false
      return this
    }

    fun setHasAdditionalFeedback(value: Boolean?): ActivityConfigBuilder {
      config.hasAdditionalFeedback = value ?: false
      return this
    }

    /**
     * This setter takes a non-null Boolean, so there is no fallback step.
     */
    fun setNeedLookup(needLookup: Boolean): ActivityConfigBuilder {
      config.needLookup = needLookup
      return this
    }

    /**
     * This returns the builder's own instance without copying it, so setters called after build
     * still change the returned config.
     */
    fun build(): ActivityConfig = config
  }
}
