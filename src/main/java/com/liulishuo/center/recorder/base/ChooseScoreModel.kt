/*
 * A parcelable value holding a choice, a reference choice and a result type string. The
 * companion's convert function maps raw integer codes to those type strings.
 */
package com.liulishuo.center.recorder.base

import android.os.Parcel
import android.os.Parcelable

data class ChooseScoreModel(val choose: Int = 0,
                            val refChoose: Int = 0,
                            val type: String = Type.INVALID) : Parcelable {
    object Type {
        const val INVALID = "INVALID"
        const val CORRECT = "CORRECT"
        const val WRONG = "WRONG"
    }

    override fun describeContents() = 0

    /**
     * The write order of choose, refChoose and then type must match the read order in
     * createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(choose)
        out.writeInt(refChoose)
        out.writeString(type)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChooseScoreModel> = object : Parcelable.Creator<ChooseScoreModel> {

            override fun createFromParcel(source: Parcel): ChooseScoreModel {
                // The `!!` relies on the type string always having been written, which
                // writeToParcel does because type is non-null.
                return ChooseScoreModel(source.readInt(), source.readInt(), source.readString()!!)
            }

            override fun newArray(size: Int): Array<ChooseScoreModel?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * For example, 1 gives CORRECT and 2 gives WRONG, while 0, 3 or any other value gives
         * INVALID.
         */
        fun convert(original: Int) = when (original) {
            1 -> Type.CORRECT
            2 -> Type.WRONG
            else -> Type.INVALID
        }
    }
}
