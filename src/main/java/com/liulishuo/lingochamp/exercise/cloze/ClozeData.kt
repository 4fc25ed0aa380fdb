/*
 * Holds a cloze lesson as a Parcelable LessonData: the word sequence shown to the learner, the
 * correct texts in order, an optional audio file name and optional tips. create flattens the
 * course content one paragraph at a time. writeToParcel and ClozeDataCreator must keep the same
 * field order so that a ClozeData survives being passed through a Parcel.
 */
package com.liulishuo.lingochamp.exercise.cloze

import android.os.Parcel
import android.os.Parcelable
import app.asset.BaseAsset
import com.liulishuo.core_course.Cloze
import com.liulishuo.lingochamp.exercise.base.agent.SentenceStem
import com.liulishuo.lingochamp.exercise.base.agent.TipSentence
import com.liulishuo.lingochamp.exercise.base.data.LessonData
import com.liulishuo.lingochamp.exercise.cloze.widget.ClozeWordView
import com.liulishuo.lq.Activity
import java.util.Arrays
import java.util.Collections

data class ClozeData(
    val clozeWords: List<ClozeWordView.ClozeWord>,
    val answer: List<String>,
    val trAudioUrl:String?,
    val tipSentenceList:List<TipSentence>?,
) :
    LessonData() {
    companion object {

        @JvmField
        @Suppress("unused")
        val CREATOR: Parcelable.Creator<ClozeData> = ClozeDataCreator()

        fun create(activity: Activity, id2Asset: Map<String, BaseAsset>): ClozeData {
            val clozeWords = mutableListOf<ClozeWordView.ClozeWord>()
            val answers = mutableListOf<String>()
            // This is null when the comprehension's audio id has no matching asset in id2Asset.
            val trAudioUrl = id2Asset[activity.content.comprehension.tr_audio_id]?.localFileName
            val cloze: Cloze = activity.content.comprehension.cloze

            for(i in 0 until cloze.paragraphs.size){
                val paragraph = cloze.paragraphs[i]
                val sentences = mutableListOf<SentenceStem>()

                for(j in 0 until paragraph.stems.size){
                    val stem = paragraph.stems[j]

                    // A null checked flag counts as false. The options are a shuffled copy of
                    // stem.answers, so the course's own list keeps its order.
                    val clozeWord = ClozeWordView.ClozeWord(stem.text,stem.checked ?:false, false, stem.answers.toMutableList().apply {
                        Collections.shuffle(this)
                    })
                    clozeWords.add(clozeWord)
                    // Only checked stems add to answers, in reading order. So answers[i] is the
                    // text of the i-th checked stem across all paragraphs, and ClozeSubmitAgent
                    // compares by that index.
                    when(stem.checked){
                        true -> {
                            answers.add(stem.text)
                            sentences.add(SentenceStem(true,clozeWord.text))
                        }
                        else -> sentences.add(SentenceStem(false,clozeWord.text))
                    }

                }
                // empty word marking the end of a paragraph
                clozeWords.add(ClozeWordView.ClozeWord("", false, true, Arrays.asList("")))
            }
            // Every paragraph adds a marker word, so this throws IllegalArgumentException when
            // there are no paragraphs or when no stem is checked.
            require(clozeWords.size > 0 && answers.size > 0)
            return ClozeData(clozeWords,answers,trAudioUrl,null)
        }

    }

    class ClozeDataCreator : Parcelable.Creator<ClozeData> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): ClozeData {
            val clozeWordSize = parcel.readInt()
            val clozeWords = ArrayList<ClozeWordView.ClozeWord?>(clozeWordSize)
            for(i in 0 until  clozeWordSize){
                clozeWords.add(parcel.readParcelable(ClozeData::class.java.classLoader))
            }
            val answers = parcel.createStringArrayList()
            val trAudioUrl = parcel.readString()
            // A leading 0 means there is no tip list. Otherwise a size follows, then that many
            // tips are read in turn.
            val sentences = if(parcel.readInt() == 0)null else {
                val sentenceSize = parcel.readInt()
                val list = mutableListOf<TipSentence>()
                for (i in 0 until sentenceSize){
                    list.add(TipSentence.CREATOR.createFromParcel(parcel))
                }
                list
            }
            return ClozeData(clozeWords as List<ClozeWordView.ClozeWord>,answers,trAudioUrl,sentences);
        }

        override fun newArray(size: Int): Array<ClozeData?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order is count, each word, answers, audio name, then a 0 flag for no tips or a 1, size
     * and each tip. For example, two tips write 1, then 2, then both tips.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(clozeWords.size)
        clozeWords.onEach {
            out.writeParcelable(it,flags)
        }
        out.writeStringList(answer)
        out.writeString(trAudioUrl)
        if(tipSentenceList == null){
            out.writeInt(0)
        }else{
            out.writeInt(1)
            out.writeInt(tipSentenceList.size)
            tipSentenceList.onEach {
                it.writeToParcel(out,flags)
            }

        }
    }
}
