/*
 * Holds one sentence's score, its text and its per-word reports, and flattens the word reports
 * into the same Parcel as the sentence instead of writing them as separate parcelables.
 */
package com.liulishuo.video_course

import android.os.Parcel
import android.os.Parcelable

data class SentenceReportModel(
  val score: Int = 0,
  val sentenceText: String = "",
  val sentenceWords: List<WordReportModel> = listOf(),
) : Parcelable {

  override fun describeContents(): Int = 0

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeInt(score)
    parcel.writeString(sentenceText)
    // Word count followed by each word's own parcel data
    parcel.writeInt(sentenceWords.size)
    for (word in sentenceWords) {
      word.writeToParcel(parcel, flags)
    }
  }

  companion object CREATOR : Parcelable.Creator<SentenceReportModel> {
    override fun createFromParcel(parcel: Parcel): SentenceReportModel {
      val score = parcel.readInt()
      val sentenceText = parcel.readString()!!
      // The count written before the words tells how many WordReportModel entries follow; a count
      // of 0 yields an empty list. Each word is read with WordReportModel.CREATOR, so this relies
      // on that class reading back exactly what its writeToParcel wrote, or every later read
      // shifts.
      val size = parcel.readInt()
      val sentenceWords = ArrayList<WordReportModel>(size)
      repeat(size) {
        sentenceWords.add(WordReportModel.CREATOR.createFromParcel(parcel))
      }
      return SentenceReportModel(score, sentenceText, sentenceWords)
    }

    override fun newArray(size: Int): Array<SentenceReportModel?> {
      return arrayOfNulls(size)
    }
  }
}
