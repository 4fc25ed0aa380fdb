/*
 * Parcels a lesson by writing only its id. createFromParcel reads that one string back and always
 * builds a plain BaseLessonData, so subclass fields are not restored.
 */
package com.liulishuo.lingochamp.exercise.base.data

import android.os.Parcel
import android.os.Parcelable

open class BaseLessonData(val id:String):LessonData(){
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
    }

    companion object CREATOR : Parcelable.Creator<BaseLessonData> {
        override fun createFromParcel(parcel: Parcel): BaseLessonData {
            return BaseLessonData(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<BaseLessonData?> {
            return arrayOfNulls(size)
        }
    }
}
