/*
 * Parcelable sentence made of checkable stems plus an audio URL; writing and reading use the same
 * field order, so both sides must change together.
 */
package com.liulishuo.lingochamp.exercise.base.entity

import android.os.Parcel
import android.os.Parcelable

data class VacanciesSentence(
    val stems: List<Stem>,
    val audioUrl: String
) : Parcelable {

    data class Stem(
        val text: String,
        val isChecked: Boolean
    ) : Parcelable {
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(text)
            // The flag goes out as 1 or 0, and any nonzero int reads back as true.
            out.writeInt(if (isChecked) 1 else 0)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<Stem> {
            override fun createFromParcel(`in`: Parcel): Stem = Stem(
                text = `in`.readString()!!,
                isChecked = `in`.readInt() != 0
            )

            override fun newArray(size: Int): Array<Stem?> = arrayOfNulls(size)
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Layout is the stem count, then each stem's string and int, then the URL; two stems give
        // 2, "a", 1, "b", 0, url.
        out.writeInt(stems.size)
        stems.forEach {
            it.writeToParcel(out, flags)
        }
        out.writeString(audioUrl)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<VacanciesSentence> {
        override fun createFromParcel(`in`: Parcel): VacanciesSentence = VacanciesSentence(
            List<Stem>(`in`.readInt()) {
                Stem.CREATOR.createFromParcel(`in`)
            },
            `in`.readString()!!
        )

        override fun newArray(size: Int): Array<VacanciesSentence?> = arrayOfNulls(size)
    }
}
