/*
 * Holds one recorded attempt at a sentence and carries it across Android Parcels: the sentence,
 * the raw report text, the overall score, optional detail-score text, the user's audio path,
 * per-word scores, the duration and optional sentence info. The parcel constructor reads the
 * fields in exactly the order writeToParcel writes them, so any field added or moved must change
 * in both places. equals and hashCode are written by hand so the IntArray of word scores is
 * compared and hashed by content rather than by reference.
 */
package com.liulishuo.lingochamp.learn.model.usercourse

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.liulishuo.model.course.SentenceInfoModel
import com.liulishuo.model.course.SentenceModel

data class UserSentenceModel(
  val sentenceModel: SentenceModel,
  var rawReport: String,
  val score: Int,
  val detailScore: CharSequence?,
  val userAudioFile: String,
  val wordScores: IntArray,
  val duration: Long,
  var sentenceInfoModel: SentenceInfoModel? = null
) : Parcelable {
  /**
   * The `!!` on the sentence model, raw report, audio path and word-score array makes unparceling
   * throw NullPointerException if any of them was written as null; only detailScore and
   * sentenceInfoModel may come back null.
   */
  constructor(parcel: Parcel) : this(
    parcel.readParcelable(SentenceModel::class.java.classLoader)!!,
    parcel.readString()!!,
    parcel.readInt(),
    TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
    parcel.readString()!!,
    parcel.createIntArray()!!,
    parcel.readLong(),
    parcel.readParcelable(SentenceInfoModel::class.java.classLoader)
  ) {
  }

  // detailScore is not part of equality; arrays are compared by content
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false

    other as UserSentenceModel

    if (sentenceModel != other.sentenceModel) return false
    if (rawReport != other.rawReport) return false
    if (score != other.score) return false
    if (userAudioFile != other.userAudioFile) return false
    if (!wordScores.contentEquals(other.wordScores)) return false
    if (duration != other.duration) return false
    if (sentenceInfoModel != other.sentenceInfoModel) return false

    return true
  }

  /**
   * Mixes the same seven fields that equals compares with the usual 31 multiplier, so equal
   * objects always get equal hashes; detailScore stays out to match equals.
   */
  override fun hashCode(): Int {
    var result = sentenceModel.hashCode()
    result = 31 * result + score
    result = 31 * result + userAudioFile.hashCode()
    result = 31 * result + rawReport.hashCode()
    result = 31 * result + wordScores.contentHashCode()
    result = 31 * result + duration.hashCode()
    result = 31 * result + (sentenceInfoModel?.hashCode() ?: 0)
    return result
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeParcelable(sentenceModel, flags)
    parcel.writeString(rawReport)
    parcel.writeInt(score)
    TextUtils.writeToParcel(detailScore, parcel, 0)
    parcel.writeString(userAudioFile)
    parcel.writeIntArray(wordScores)
    parcel.writeLong(duration)
    // A null sentenceInfoModel is written as a null marker, and readParcelable in the parcel
    // constructor then returns null for it.
    parcel.writeParcelable(sentenceInfoModel, flags)
  }

  override fun describeContents(): Int {
    return 0
  }

  /**
   * Naming the companion CREATOR exposes the static CREATOR field that Android looks up to rebuild
   * this class from a Parcel.
   */
  companion object CREATOR : Parcelable.Creator<UserSentenceModel> {
    override fun createFromParcel(parcel: Parcel): UserSentenceModel {
      return UserSentenceModel(parcel)
    }

    override fun newArray(size: Int): Array<UserSentenceModel?> {
      return arrayOfNulls(size)
    }
  }
}
