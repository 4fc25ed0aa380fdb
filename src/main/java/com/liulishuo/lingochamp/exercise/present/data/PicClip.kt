/*
 * Carries one picture clip across a Parcel: its id, audio path, scorable sentence and animation
 * list. writeToParcel writes these in a fixed order, and CREATOR reads them back in that same
 * order, so the two methods must be changed together. The animation list is written as a count
 * followed by each item's own fields.
 */
package com.liulishuo.lingochamp.exercise.present.data

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.liulishuo.lingochamp.exercise.present.PicAnimation
import com.liulishuo.lingochamp.scorer.model.ScorableSentence

data class PicClip(
    val id: String,
    val audioPath: String,
    val scorableSentence: ScorableSentence,
    val animationList: List<PicAnimation>
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(id)
            writeString(audioPath)
            writeParcelable(scorableSentence, flags)
            // The size prefix tells createFromParcel how many animations to read back; a count of
            // zero gives an empty list.
            writeInt(animationList.size)
            // Each animation writes its fields inline without a class name, so the reader must
            // rebuild it with PicAnimation's creator rather than readParcelable.
            animationList.forEach { it.writeToParcel(this, flags) }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PicClip> {
            override fun createFromParcel(source: Parcel): PicClip {
                val id = source.readString()
                val audioPath = source.readString()
                val scorableSentence = source.readParcelable<ScorableSentence>(
                    PicClip::class.java.classLoader)
                val listCount = source.readInt()
                val list = ArrayList<PicAnimation>(listCount)
                for (i in 0 until listCount) {
                    // Each item is read from the same parcel position, so the order matches the
                    // forEach in writeToParcel.
                    list.add(parcelableCreator<PicAnimation>().createFromParcel(source))
                }
                // If any of the three fields came back null, the !! throws a NullPointerException
                // and no clip is built.
                return PicClip(id!!, audioPath!!, scorableSentence!!, list)
            }

            override fun newArray(size: Int): Array<out PicClip?> {
                return arrayOfNulls(size)
            }
        }
    }

}
