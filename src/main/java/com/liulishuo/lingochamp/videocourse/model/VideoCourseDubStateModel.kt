/*
 * Holds one course's dubbing progress. It is stored as a Room row in the vc_state table, keyed by
 * videoCourseId, and is passed between components as a Parcel. The language field is left out of
 * the table but is written into the parcel.
 */
package com.liulishuo.lingochamp.videocourse.model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.liulishuo.pellelix.language.LCLanguage
import java.io.Serializable

@Entity(tableName = "vc_state")
class VideoCourseDubStateModel @Ignore constructor(
  @PrimaryKey var videoCourseId: String = "",
  var versionTimeStampUsec: Long = 0,
  var studyDuration: Long = 0,
  @Ignore
  var language: LCLanguage.SupportLanguage = LCLanguage.SupportLanguage.en,
  var curSentenceIndex: Int = 0) : Parcelable, Serializable {
  /**
   * Reads the fields in exactly the order writeToParcel writes them, so reordering either side
   * shifts every later value; a null course id throws here.
   */
  constructor(parcel: Parcel) : this(
      parcel.readString()!!,
      parcel.readLong(),
      parcel.readLong(),
      LCLanguage.SupportLanguage.fromDisplayName(parcel.readString()),
      parcel.readInt()) {
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(videoCourseId)
    parcel.writeLong(versionTimeStampUsec)
    parcel.writeLong(studyDuration)
    // The language is written as its display name and turned back into a value by fromDisplayName
    // when read.
    parcel.writeString(language.displayName)
    parcel.writeInt(curSentenceIndex)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<VideoCourseDubStateModel> {
    override fun createFromParcel(parcel: Parcel): VideoCourseDubStateModel {
      return VideoCourseDubStateModel(parcel)
    }

    override fun newArray(size: Int): Array<VideoCourseDubStateModel?> {
      return arrayOfNulls(size)
    }
  }

}
