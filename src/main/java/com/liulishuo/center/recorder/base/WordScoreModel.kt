/*
 * Holds one word's score, its type label, the word and a prompt, and can be read from JSON and
 * passed as a Parcelable. Type labels are plain strings from Type, and convert turns numeric type
 * codes into them.
 */
package com.liulishuo.center.recorder.base

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class WordScoreModel(@SerializedName("score") val score: Int = 0,
                          @SerializedName("type") val type: String = WordScoreModel.Type.INVALID,
                          @SerializedName("word") val word: String = "",
                          @SerializedName("prompt") val prompt: String = "") : Parcelable {
    companion object {
        /**
         * Codes 1 to 6 each map to a label. Any other code, such as 0 or 7, gives INVALID.
         */
        fun convert(type: Int) = when (type) {
                    1 -> Type.CONTEXT
                    2 -> Type.BLANK
                    3 -> Type.COMPULSORY
                    4 -> Type.OPTIONAL
                    5 -> Type.KEYWORD
                    6 -> Type.NONEKEYWORD
                    else -> Type.INVALID
                }

        /**
         * JvmField exposes CREATOR as a static field, which is where the Android framework looks
         * it up.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<WordScoreModel> = WordScoreModel.Creator()
    }

    class Creator : Parcelable.Creator<WordScoreModel> {
        override fun createFromParcel(parcel: Parcel): WordScoreModel = with(parcel) {
            WordScoreModel(readInt(),
                readString()!!,
                readString()!!,
                readString()!!)
        }

        override fun newArray(size: Int) = arrayOfNulls<WordScoreModel>(size)
    }

    object Type {
        const val INVALID = "INVALID"

        const val CONTEXT = "CONTEXT"
        const val COMPULSORY = "COMPULSORY"
        const val OPTIONAL = "OPTIONAL"
        const val KEYWORD = "KEYWORD"
        const val NONEKEYWORD = "NONEKEYWORD"
        const val BLANK = "BLANK"
    }

    override fun describeContents() = 0

    /**
     * Writes score, type, word and prompt in the order that Creator reads them back.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(score)
        writeString(type)
        writeString(word)
        writeString(prompt)
    }
}
