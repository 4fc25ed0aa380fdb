/*
 * Holds a locating exercise: the passage flattened into numbered sentence items, the index of the
 * correct sentence, an index-to-text map, a required audio path, an optional tr audio path and
 * optional tips. Factory.create builds it from an Activity and an asset map. The parcel code
 * writes and reads the fields in one fixed order, and equals and hashCode cover all six fields.
 */
package com.liulishuo.lingochamp.exercise.locating

import android.os.Parcel
import android.os.Parcelable
import app.asset.BaseAsset
import com.liulishuo.lingochamp.exercise.base.agent.Tip
import com.liulishuo.lingochamp.exercise.base.data.LessonData
import com.liulishuo.lingochamp.exercise.base.ui.view.widget.SelectionFlowLayout
import com.liulishuo.lq.Activity
import common.Logger

typealias Sentences = List<SelectionFlowLayout.Item>

class LocatingData(
    val items: Sentences,
    val answerIndex: Int,
    val optionIndexes: HashMap<Int, String>,
    val audioPath: String,
    val trAudioPath: String?,
    val tips: List<Tip>?
) : LessonData(), Parcelable {

    companion object Factory {

        fun create(
            activity: Activity,
            id2Asset: Map<String, BaseAsset>
        ): LocatingData {
            val locating = activity.content.comprehension.locating

            // i keeps counting across paragraphs without resetting. With paragraphs of 2 and 3
            // sentences, the items are numbered 0 to 4 and the second paragraph starts at 2.
            var i = 0
            // Stays 0 when no sentence is checked; if several are checked, the last one wins.
            var answerIndex = 0

            val items = mutableListOf<SelectionFlowLayout.Item>()
            val optionIndexes = hashMapOf<Int, String>()
            for (paragraph in locating.passage.paragraphs) {
                for (sentence in paragraph.sentences) {
                    // Only the first sentence, index 0, gets true as the second Item argument.
                    if (i == 0) {
                        items.add(SelectionFlowLayout.Item(i, true, true, sentence.text))
                    } else {
                        items.add(SelectionFlowLayout.Item(i, false, true, sentence.text))
                    }
                    if (sentence.checked == true) {
                        Logger.d("LocatingData", "Locating correct answer: [index] %d [text] %s", i, sentence.text)
                        answerIndex = i
                    }
                    // Keyed by the same index as the item, which LocatingResponseAgent uses to
                    // turn a chosen optionId back into sentence text.
                    optionIndexes[i] = sentence.text
                    ++i
                }
            }

            // A missing audio asset throws IllegalStateException, while a missing tr audio asset
            // only leaves trAudioPath null. Tips always start as null here.
            return LocatingData(items,
                    answerIndex,
                    optionIndexes,
                    id2Asset[locating.audio_id]?.localFileName ?: error("Required value was null."),
                    id2Asset[activity.content.comprehension.tr_audio_id]?.localFileName,
                    null)
        }

        /**
         * Reads the fields in exactly the order writeToParcel writes them. Changing one side
         * without the other misaligns every later read.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<LocatingData> = object : Parcelable.Creator<LocatingData> {

            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): LocatingData {
                val size = parcel.readInt()
                // Items are read as nullable and cast to Sentences at the end.
                val items = mutableListOf<SelectionFlowLayout.Item?>()
                for (i in 0 until size) {
                    items.add(parcel.readParcelable(LocatingData::class.java.classLoader))
                }

                val answerIndex = parcel.readInt()

                val size2 = parcel.readInt()
                val optionIndexes = hashMapOf<Int, String>()
                for (i in 0 until size2) {
                    optionIndexes[parcel.readInt()] = parcel.readString()
                }

                val audioPath = parcel.readString()

                val trAudioPath = parcel.readString()

                // Flag written by writeToParcel: 0 means tips was null, and any other value is
                // followed by the tip count and then each tip.
                val notNull = parcel.readInt()
                val tips = when (notNull) {
                    0 -> null
                    else -> {
                        val tipsSize = parcel.readInt()
                        (0 until tipsSize).map {
                            Tip.CREATOR.createFromParcel(parcel)
                        }
                    }
                }

                return LocatingData(items as Sentences, answerIndex, optionIndexes, audioPath, trAudioPath, tips)
            }

            override fun newArray(size: Int): Array<LocatingData?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    // Each count is written before its collection so the reader knows how many entries follow. Map
    // entries go as key then value, so HashMap iteration order does not matter.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(items.size)
        for (item in items) {
            parcel.writeParcelable(item, flags)
        }

        parcel.writeInt(answerIndex)

        parcel.writeInt(optionIndexes.size)
        for ((key, value) in optionIndexes) {
            parcel.writeInt(key)
            parcel.writeString(value)
        }

        parcel.writeString(audioPath)

        parcel.writeString(trAudioPath)

        if (tips == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(tips.size)
            for (tip in tips) {
                // Each tip writes itself inline instead of through writeParcelable, matching
                // Tip.CREATOR.createFromParcel on the read side.
                tip.writeToParcel(parcel, flags)
            }
        }
    }

    override fun toString(): String {
        return "LocatingData(items=$items, answerIndex=$answerIndex, optionIndexes=$optionIndexes, audioPath=$audioPath, trAudioPath=$trAudioPath, tips=$tips)"
    }

    // Combines the same six fields that equals compares, with null fields counted as 0, so equal
    // instances get equal hashes.
    override fun hashCode(): Int {
        var result = items.hashCode()
        result = 31 * result + answerIndex
        result = 31 * result + optionIndexes.hashCode()
        result = 31 * result + audioPath.hashCode()
        result = 31 * result + (trAudioPath?.hashCode() ?: 0)
        result = 31 * result + (tips?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LocatingData) return false

        if (items != other.items) return false
        if (answerIndex != other.answerIndex) return false
        if (optionIndexes != other.optionIndexes) return false
        if (audioPath != other.audioPath) return false
        if (trAudioPath != other.trAudioPath) return false
        if (tips != other.tips) return false

        return true
    }
}
