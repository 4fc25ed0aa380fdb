/*
 * Holds the sub-scores and the overall score of a report, and writes them into a Parcel and reads
 * them back as five ints.
 */
package com.liulishuo.video_course

import android.os.Parcel
import android.os.Parcelable

data class ScoreReportModel(
  val fluency: Int = 0,

  val accuracy: Int = 0,

  val pronunciation: Int = 0,

  val tempo: Int = 0,

  val score: Int = 0,
) : Parcelable {

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeInt(fluency)
    parcel.writeInt(accuracy)
    parcel.writeInt(pronunciation)
    parcel.writeInt(tempo)
    parcel.writeInt(score)
  }

  companion object CREATOR : Parcelable.Creator<ScoreReportModel> {
    /**
     * Constructor arguments are positional, so the read order must stay fluency, accuracy,
     * pronunciation, tempo, score to match writeToParcel; reordering either side silently swaps
     * values.
     */
    override fun createFromParcel(parcel: Parcel): ScoreReportModel {
      return ScoreReportModel(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
      )
    }

    override fun newArray(size: Int): Array<ScoreReportModel?> {
      return arrayOfNulls(size)
    }
  }
}
