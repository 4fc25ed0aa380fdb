/*
 * Holds the sentences and picture path for one dictation exercise. fromActivity builds it from an
 * Activity's dictation content and turns asset ids into local file names. The parcel code writes
 * the sentence count, each sentence and then the picture path, and DictationDataCreator reads them
 * back in that same order.
 */
package com.liulishuo.lingochamp.exercise.dicatation

import android.os.Parcel
import android.os.Parcelable
import app.asset.BaseAsset
import com.liulishuo.core_course.Dictation
import com.liulishuo.lingochamp.exercise.base.data.LessonData
import com.liulishuo.lingochamp.exercise.base.entity.VacanciesSentence
import com.liulishuo.lq.Activity

data class DictationData(

    val sentenceList: List<VacanciesSentence>,
    val picturePath: String

) : LessonData() {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<DictationData> = DictationDataCreator()

        fun fromActivity(activity: Activity,
                         audioAssets: Map<String, BaseAsset>
        ): DictationData {
            val dictation = activity.content.comprehension.dictation
            val sentences = dictation.dict_sentences

            val sentenceList = sentences.map {
                VacanciesSentence(
                    stems = it.stems.map {
                        // A null checked flag counts as unchecked.
                        VacanciesSentence.Stem(it.text, it.checked == true)
                    },
                    audioUrl = audioAssets.get(it.audio_id)?.localFileName
                        ?: throw IllegalStateException("Dictation data sentence audio asset can not be null, activity: $activity " +
                            " audioAssets: $audioAssets")
                )
            }

            return DictationData(
                sentenceList = sentenceList,
                picturePath = audioAssets.get(dictation.picture_id)?.localFileName
                    ?: throw IllegalStateException("Dictation data picture can not be null, activity: $activity " +
                        " audioAssets: $audioAssets")
            )
        }

    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flag: Int) {

        val sentList = sentenceList
        // The count goes first so that createFromParcel knows how many sentences to read. With two
        // sentences, the parcel holds 2, then both sentences, then the path.
        out.writeInt(sentList.size)
        sentList.forEach {
            it.writeToParcel(out, flag)
        }
        out.writeString(picturePath)
    }

    class DictationDataCreator : Parcelable.Creator<DictationData> {

        override fun newArray(size: Int): Array<out DictationData?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(parcel: Parcel): DictationData {
            val size = parcel.readInt()
            val fullList = ArrayList<VacanciesSentence>(size)
            (0 until size).forEach {
                fullList.add(VacanciesSentence.CREATOR.createFromParcel(parcel))
            }

            val picPath = parcel.readString()
            return DictationData(fullList, picPath)
        }

    }
}
