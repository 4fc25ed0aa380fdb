/*
 * Carries one language code and its level across Android parcels: writeToParcel writes the code,
 * then the level's name, and CREATOR reads them back in that same order.
 */
package com.liulishuo.model.user

import android.os.Parcel
import android.os.Parcelable

data class UserLangInfoModel (
 //lang分为日语，英语，韩语，法语，德语，西班牙语
 var lang: String? = UserLangModel.LANGUAGE_JA,

 var langLevel: UserLangLevel = UserLangLevel.UNKNOWN
) : Parcelable {
  override fun describeContents() = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    lang.let { out.writeString(lang) }
    langLevel.let { out.writeString(langLevel.name) }
  }

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<UserLangInfoModel> {
      override fun createFromParcel(parcel: Parcel): UserLangInfoModel =
          with(parcel) {
            UserLangInfoModel(
                lang = readString(),
                langLevel = UserLangLevel.valueOf(readString()!!)
            )
          }

      override fun newArray(size: Int): Array<UserLangInfoModel?> =
          arrayOfNulls(size)
    }
  }
}
