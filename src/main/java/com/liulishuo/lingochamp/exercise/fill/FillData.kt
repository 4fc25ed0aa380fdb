/*
 * Holds the data for a click-and-drag fill exercise (word stems, picture files, answers, an
 * optional audio path and optional tip sentences) and carries it across Parcel boundaries.
 * writeToParcel and CREATOR must handle fields in the same order: info, the audio path, then a tip
 * flag, an optional count and the tips themselves. createFromActivity builds an instance from
 * lesson content and resolves asset ids to local file names through the given map.
 */
package com.liulishuo.lingochamp.exercise.fill

import android.os.Parcel
import android.os.Parcelable
import app.asset.BaseAsset
import com.liulishuo.lingochamp.exercise.base.agent.SentenceStem
import com.liulishuo.lingochamp.exercise.base.agent.TipSentence
import com.liulishuo.lingochamp.exercise.base.data.LessonData
import com.liulishuo.lingochamp.exercise.fill.widget.FillAnswerAreaView.ClickAndDragInfo
import com.liulishuo.lq.Activity

class FillData(
    val info: ClickAndDragInfo,
    val audioPath: String?,
    val tipSentences: List<TipSentence>?
) : LessonData() {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        info.writeToParcel(out, flags)
        out.writeString(audioPath)
        // A 0/1 flag tells a null list apart from an empty one; for two tips the stream holds 1,
        // then 2, then both tips.
        if (tipSentences == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(tipSentences.size)
            tipSentences.forEach {
                it.writeToParcel(out, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FillData> = object : Parcelable.Creator<FillData> {
            override fun createFromParcel(input: Parcel): FillData {
                val clickAndDragInfo = ClickAndDragInfo.CREATOR.createFromParcel(input)
                val audioPath = input.readString()
                val hasTip = input.readInt() != 0
                // The list is sized from the count written before the items, so reading must stop
                // after exactly that many.
                val tipSentences = if (hasTip) {
                    val size = input.readInt()
                    ArrayList<TipSentence>(size).apply {
                        repeat(size) {
                            add(TipSentence.CREATOR.createFromParcel(input))
                        }
                    }
                } else {
                    null
                }

                return FillData(clickAndDragInfo, audioPath, tipSentences)
            }

            override fun newArray(size: Int): Array<FillData?> {
                return arrayOfNulls(size)
            }
        }

        fun createFromActivity(
            activity: Activity,
            id2Asset: Map<String, BaseAsset>
        ): FillData {
            with(activity.content) {
                val info = comprehension.click_and_drag
                val sentences = ArrayList<SentenceStem>()
                val stems = ArrayList<ClickAndDragInfo.Word>(info.stem.size).apply {
                    // Stems without text are skipped, and a missing checked value counts as false.
                    info.stem.forEach { stemItem ->
                        if (stemItem.text != null) {
                            val checked = (stemItem.checked) ?: false
                            add(
                                ClickAndDragInfo.Word(
                                    stemItem.text,
                                    checked
                                )
                            )
                            sentences.add(SentenceStem(checked, stemItem.text))
                        }
                    }
                }
                val pictureId = ArrayList<String>(info.picture_id.size).apply {
                    info.picture_id.forEach {
                        // Every picture id must be present in id2Asset; a missing one throws
                        // NullPointerException.
                        add(id2Asset[it]!!.localFileName)
                    }
                }
                val answer = ArrayList<String>(info.answer.size).apply {
                    info.answer.forEach {
                        add(it)
                    }
                }

                val clickAndDragInfo = ClickAndDragInfo(stems, pictureId, answer)

                // The audio is null when tr_audio_id has no entry in the map.
                val audio = comprehension.tr_audio_id.let {
                    id2Asset[it]?.localFileName
                }

                // Tip sentences are not taken from the activity, so this path always gives null
                // tips.
                return FillData(clickAndDragInfo, audio, null)
            }
        }
    }
}
