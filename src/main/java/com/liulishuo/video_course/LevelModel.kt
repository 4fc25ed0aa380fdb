/*
 * Level data with three string fields that can be passed between components either as a Parcelable
 * or as a Serializable.
 */
package com.liulishuo.video_course

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class LevelModel(
  val alias: String = "",
  val id: String = "",
  val localizedId: String = "",
) : Parcelable, Serializable {
  override fun describeContents(): Int = 0

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(alias)
    parcel.writeString(id)
    parcel.writeString(localizedId)
  }

  companion object CREATOR : Parcelable.Creator<LevelModel> {
    /**
     * Reads the strings in the same order writeToParcel writes them (alias, id, localizedId); the
     * !! throws if a slot holds null.
     */
    override fun createFromParcel(parcel: Parcel): LevelModel {
      return LevelModel(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
      )
    }

    override fun newArray(size: Int): Array<LevelModel?> {
      return arrayOfNulls(size)
    }
  }
}
