/*
 * Groups tip stems and tips into one parcelable sentence and builds such sentences from raw tips.
 * Writing and reading follow one hand-written layout: for each list a presence flag, then a size
 * and each element's own data, then the feedback flag, so writeToParcel and CREATOR must change
 * together. createSentences drops tips with no text and wraps the rest into a single sentence.
 */
package com.liulishuo.lingochamp.exercise.base.agent

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

class TipSentence(val sentenceStems: List<SentenceStem>?,
                  val tips: List<Tip>?,
                  var hasFeedback: Boolean) : Parcelable {

    /**
     * Used by createSentences, and gives a sentence with no stems and no feedback.
     */
    constructor(tips: List<Tip>?) : this(null, tips, false)

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A 0 flag marks null and is not followed by a size, while 1 is followed by the size and
        // the elements. Example: null stems and two tips write 0, 1, 2, then the two tips' lists,
        // then the feedback flag.
        if (sentenceStems == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(sentenceStems.size)
            for (stem in sentenceStems) {
                // Elements are written inline with their own writeToParcel, so CREATOR must read
                // them with the matching creator rather than as nested parcelables.
                stem.writeToParcel(dest, flags)
            }
        }

        if (tips == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(tips.size)
            for (tip in tips) {
                tip.writeToParcel(dest, flags)
            }
        }

        dest.writeInt(if (hasFeedback) 1 else 0)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TipSentence) return false

        if (sentenceStems != other.sentenceStems) return false
        if (tips != other.tips) return false
        if (hasFeedback != other.hasFeedback) return false

        return true
    }

    override fun hashCode(): Int {
        var result = sentenceStems?.hashCode() ?: 0
        result = 31 * result + (tips?.hashCode() ?: 0)
        result = 31 * result + (if (hasFeedback) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "TipSentence(sentenceStems=$sentenceStems, tips=$tips, hasFeedback=$hasFeedback)"
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<TipSentence> = object : Parcelable.Creator<TipSentence> {
            override fun createFromParcel(parcel: Parcel): TipSentence {
                val hasStems = parcel.readInt()
                val sentenceStems: ArrayList<SentenceStem>?
                if (hasStems == 0) {
                    sentenceStems = null
                } else {
                    val size = parcel.readInt()
                    sentenceStems = ArrayList(size)
                    for (i in 0 until size) {
                        // Reads exactly size stems, in the order they were written.
                        sentenceStems.add(SentenceStem.CREATOR.createFromParcel(parcel))
                    }
                }

                val hasTips = parcel.readInt()
                val tips: ArrayList<Tip>?
                if (hasTips == 0) {
                    tips = null
                } else {
                    val size = parcel.readInt()
                    tips = ArrayList(size)
                    for (i in 0 until size) {
                        tips.add(Tip.CREATOR.createFromParcel(parcel))
                    }
                }

                val hasFeedback = parcel.readInt() != 0
                return TipSentence(sentenceStems, tips, hasFeedback)
            }

            override fun newArray(size: Int): Array<TipSentence?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * True when any of the four lists holds at least one non-empty string. Null lists, and
         * lists holding only null or empty strings, count as empty.
         */
        private fun hasContent(tip: Tip): Boolean {
            if (tip.activities?.any { !TextUtils.isEmpty(it) } == true) return true
            if (tip.choices?.any { !TextUtils.isEmpty(it) } == true) return true
            if (tip.stems?.any { !TextUtils.isEmpty(it) } == true) return true
            return tip.chunks?.any { !TextUtils.isEmpty(it) } == true
        }

        /**
         * Returns null for null input, an empty list, or tips without any text, and otherwise one
         * sentence holding only the tips that have content. Example: a tip whose only list is [""]
         * and a tip with choices ["x"] yield one sentence containing just the second tip.
         */
        fun createSentences(tips: List<Tip>?): List<TipSentence>? {
            if (tips == null) return null
            // The early return avoids building a sentence whose tips list is empty.
            val hasAnyContent = tips.any { hasContent(it) }
            if (!hasAnyContent) return null

            val nonEmptyTips = ArrayList<Tip>()
            for (tip in tips) {
                if (hasContent(tip)) {
                    nonEmptyTips.add(tip)
                }
            }
            return listOf(TipSentence(nonEmptyTips))
        }
    }
}
