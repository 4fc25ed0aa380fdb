/*
 * Carries one product entry with its codes, status, platform, period, timestamps and tag lists,
 * and can be passed as either Serializable or Parcelable. writeToParcel writes the fields in a
 * fixed order, and Creator.createFromParcel reads them back in that same order, so adding or
 * moving a field means changing both together.
 */
package com.liulishuo.model.premium

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class TripartiteModel(
    var code: String = "",
    var currentPeriod: Int? = null,
    var productId: String = "",
    var skuGroupCode: String = "",
    var status: TripartiteStatus = TripartiteStatus.TRIPARTITE_STATUS_UNKNOWN,
    var platform: TripartitePlatform = TripartitePlatform.TRIPARTITE_PLATFORM_UNKNOWN,
    var startAt: Long = 0,
    var recentestAt: Long = 0,
    var spuCategoryCode: List<String> = emptyList(),
    var currentExpiredAt: Long = 0,
    var inPeriodTerminal: Boolean = false,
    var langBizTypes: LangBizTypeModel = LangBizTypeModel(),
    var bizProductTags: List<String> = emptyList()
) : Serializable, Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TripartiteModel> = Creator()
    }

    class Creator : Parcelable.Creator<TripartiteModel> {
        /**
         * Each read must mirror writeToParcel. A null string, or an enum name not found in
         * TripartiteStatus or TripartitePlatform, makes this throw instead of falling back to the
         * defaults.
         */
        override fun createFromParcel(parcel: Parcel): TripartiteModel = TripartiteModel(
            parcel.readString()!!,
            // a leading 0 marks a missing currentPeriod
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            TripartiteStatus.valueOf(parcel.readString()!!),
            TripartitePlatform.valueOf(parcel.readString()!!),
            parcel.readLong(),
            parcel.readLong(),
            parcel.createStringArrayList()!!,
            parcel.readLong(),
            parcel.readInt() != 0,
            LangBizTypeModel.CREATOR.createFromParcel(parcel),
            parcel.createStringArrayList()!!
        )

        override fun newArray(size: Int): Array<TripartiteModel?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        out: Parcel,
        i: Int
    ) {
        out.writeString(code)
        // A present currentPeriod is written as a 1 flag followed by its value, so 3 becomes 1, 3,
        // while null is written as a single 0.
        out.writeInt(
            currentPeriod?.let {
                out.writeInt(1)
                it
            } ?: 0
        )
        out.writeString(productId)
        out.writeString(skuGroupCode)
        out.writeString(status.name)
        out.writeString(platform.name)
        out.writeLong(startAt)
        out.writeLong(recentestAt)
        out.writeStringList(spuCategoryCode)
        out.writeLong(currentExpiredAt)
        // Booleans travel as 1 or 0 and are read back as true for any nonzero value.
        out.writeInt(if (inPeriodTerminal) 1 else 0)
        // The nested model writes itself inline, and LangBizTypeModel.CREATOR reads it back at the
        // same position.
        langBizTypes.writeToParcel(out, i)
        out.writeStringList(bizProductTags)
    }
}
