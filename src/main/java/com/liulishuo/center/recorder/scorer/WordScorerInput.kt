/*
 * Carries a word and its list of dictionary texts between Android components by flattening them
 * into a Parcel and rebuilding them through CREATOR.
 */
package com.liulishuo.center.recorder.scorer

import android.os.Parcel
import android.os.Parcelable

class WordScorerInput(val word: String, val dictTextList: List<String>) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(word)
        out.writeStringList(dictTextList)
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<WordScorerInput> {
            override fun createFromParcel(`in`: Parcel): WordScorerInput {
                // Reads the fields back in the order writeToParcel wrote them, the string first
                // and then the list; a null in either place throws at the !! assertion.
                return WordScorerInput(`in`.readString()!!, `in`.createStringArrayList()!!)
            }

            override fun newArray(size: Int): Array<WordScorerInput?> = arrayOfNulls(size)
        }
    }
}
