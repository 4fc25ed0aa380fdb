/*
 * Pairs interest languages with business types and implements Parcelable by hand. Each list is
 * written as a count followed by enum names, and Creator reads them back in that same order, so
 * the two sides must change together.
 */
package com.liulishuo.model.premium

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class LangBizTypeModel(
        var langs: List<InterestLanguage> = emptyList(),
        var bizTypes: List<InterestType> = emptyList()
) : Serializable, Parcelable {

    override fun describeContents() = 0

    /**
     * For langs [EN, JA] and empty bizTypes, this writes 2, "EN", "JA", 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(langs.size)
        langs.forEach { out.writeString(it.name) }
        out.writeInt(bizTypes.size)
        bizTypes.forEach { out.writeString(it.name) }
    }

    class Creator : android.os.Parcelable.Creator<LangBizTypeModel> {
        override fun createFromParcel(parcel: Parcel): LangBizTypeModel =
                with(parcel) {
                    // This uses strict valueOf rather than safeValueOf, so a name not in the enum
                    // throws here.
                    LangBizTypeModel(
                            List(readInt()) { InterestLanguage.valueOf(readString()) },
                            List(readInt()) { InterestType.valueOf(readString()) })
                }

        override fun newArray(size: Int): Array<LangBizTypeModel?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LangBizTypeModel> = Creator()
    }
}
