/*
 * Carries a lesson id and finish flag across Parcels, writing the id first and then the flag as
 * int 1 or 0. Creator reads them back in that order.
 */
package com.liulishuo.lingochamp.learn.model.course

import android.os.Parcel
import android.os.Parcelable

data class LessonFinishModel(val lessonId : String,
                             val isFinish : Boolean) : Parcelable{

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(lessonId)
        out.writeInt(if (isFinish) 1 else 0)
    }

    class Creator : Parcelable.Creator<LessonFinishModel> {
        override fun createFromParcel(parcel: Parcel): LessonFinishModel {
            val id = parcel.readString()!!
            // Any nonzero int reads as finished, not just 1.
            val isFinish = parcel.readInt()
            return LessonFinishModel(id, isFinish != 0)
        }

        override fun newArray(size: Int): Array<LessonFinishModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<LessonFinishModel> = Creator()
    }
}
