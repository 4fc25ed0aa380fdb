/*
 * Holds a user's list of language entries plus the currently chosen code, and moves them across
 * Android parcels. writeToParcel emits the list size, then each entry through its own
 * writeToParcel, then currLang, and CREATOR reads back in that exact order.
 */
package com.liulishuo.model.user

import android.os.Parcel
import android.os.Parcelable

data class UserLangModel(
  var langList: List<UserLangInfoModel> = ArrayList(),
  var currLang: String = LANGUAGE_JA
) : Parcelable {
  override fun describeContents() = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeInt(langList.size)
    langList.forEach { it.writeToParcel(out, flags) }

    currLang.let { out.writeString(currLang) }
  }

  companion object {
    const val LANGUAGE_JA = "JA"
    const val LANGUAGE_EN = "EN"
    const val LANGUAGE_KO = "KO"
    const val LANGUAGE_FR = "FR"
    const val LANGUAGE_DE = "DE"
    const val LANGUAGE_ES = "ES"

    @JvmField
    val CREATOR = object : Parcelable.Creator<UserLangModel> {
      override fun createFromParcel(parcel: Parcel): UserLangModel =
          with(parcel) {
            // element count written ahead of the list items
            val count = readInt()
            UserLangModel(
                langList = ArrayList<UserLangInfoModel>(count).apply {
                  for (i in 0 until count) {
                    // Each entry consumes exactly the code and level that UserLangInfoModel wrote,
                    // so with count 2 two such pairs are read before currLang.
                    add(UserLangInfoModel.CREATOR.createFromParcel(parcel))
                  }
                },
                currLang = readString()!!
            )
          }

      override fun newArray(size: Int): Array<UserLangModel?> =
          arrayOfNulls(size)
    }
  }
}
