/*
 * Holds the fragments of one sentence-ordering exercise, their display order and the expected
 * answer, and carries them across a Parcel. writeToParcel and ParcelCreator must read and write
 * the fields in the same order and with the same count prefixes and presence flags. create builds
 * the data from lesson content and shuffles the display order, so the stored order is random.
 */
package com.liulishuo.lingochamp.exercise.evtelin

import android.os.Parcel
import android.os.Parcelable
import app.asset.BaseAsset
import com.liulishuo.lingochamp.exercise.base.agent.Tip
import com.liulishuo.lingochamp.exercise.base.data.LessonData
import com.liulishuo.lq.Activity
import java.util.Collections

data class EvteLinData(
    val fragments: ArrayList<String>,
    val indexes: ArrayList<Int>,
    val answer: String,
    val tips: List<Tip>?,
    val trAudio: String?
) : LessonData() {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeStringList(fragments)
        // The list size goes first so the reader knows how many ints follow.
        out.writeInt(indexes.size)
        indexes.forEach {
            out.writeInt(it)
        }
        out.writeString(answer)
        // A 0 or 1 presence flag tells the reader whether a count and tips follow, so null and
        // empty tips stay distinct.
        if (tips == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(tips.size)
            tips.forEach {
                it.writeToParcel(out, flags)
            }
        }
        out.writeString(trAudio)
    }

    companion object {
        internal class ParcelCreator : Parcelable.Creator<com.liulishuo.lingochamp.exercise.evtelin.EvteLinData> {
            override fun createFromParcel(parcel: Parcel): com.liulishuo.lingochamp.exercise.evtelin.EvteLinData {
                val fragments = parcel.createStringArrayList()
                val indexesSize = parcel.readInt()
                val indexes = ArrayList<Int>(indexesSize).apply {
                    for (i in 0 until indexesSize) {
                        add(parcel.readInt())
                    }
                }
                // The answer is written from a non-null field, so reading it back as non-null
                // holds for parcels written by this class.
                val answer = parcel.readString()!!
                // This reads back the presence flag, then the count, then each Tip, mirroring
                // writeToParcel.
                val tips = let {
                    val l = parcel.readInt()
                    if (l != 0) {
                        val tipCount = parcel.readInt()
                        ArrayList<Tip>(tipCount).apply {
                            for (i in 0 until tipCount) {
                                add(Tip.CREATOR.createFromParcel(parcel))
                            }
                        }
                    } else {
                        null
                    }
                }

                val trAudio = parcel.readString()

                return EvteLinData(fragments, indexes, answer, tips, trAudio)
            }

            override fun newArray(size: Int): Array<com.liulishuo.lingochamp.exercise.evtelin.EvteLinData?> = Array(size) {
                null
            }

        }

        @JvmField
        val CREATOR: Parcelable.Creator<com.liulishuo.lingochamp.exercise.evtelin.EvteLinData> = ParcelCreator()

        /**
         * Fragments keep their source order, and indexes hold each fragment's index with a missing
         * one taken as 0. The indexes are then shuffled. For example, three fragments with indexes
         * 0, 1, 2 might become [2, 0, 1], and the layout then shows the third, first and second
         * fragment.
         */
        fun create(activity: Activity, id2Asset: Map<String, BaseAsset?>): EvteLinData {
            val trAudio = id2Asset[activity.content.comprehension.tr_audio_id]
            val comp = activity.content.comprehension.sentence_fragments
            val fragments = ArrayList<String>(comp.fragments.size)
            val indexes = ArrayList<Int>(comp.fragments.size)
            comp.fragments.forEach { f ->
                fragments.add(f.text)
                indexes.add(f.index ?: 0)
            }
            Collections.shuffle(indexes)
            val answer = comp.answer
            // Tips are always null here. trAudio is the asset's local file name, or null when the
            // id has no asset.
            return EvteLinData(fragments, indexes, answer, null, trAudio?.localFileName)
        }
    }
}
