/*
 * Describes one scoreable segment of a video: an id, start and end times, and the ScorableSentence
 * scored for it, and carries it through a Parcel. The start time is stored raw and clamped only
 * when read through getStartTimeMills, while equals, hashCode and the Parcel all keep the raw
 * value.
 */
package com.liulishuo.lingochamp.exercise.present

import android.os.Parcel
import android.os.Parcelable
import com.liulishuo.lingochamp.scorer.model.ScorableSentence

class VideoClip(
        val id: String,
        private val _startTimeMills: Long,
        val endTimeMills: Long,
        val sentence: ScorableSentence) : Parcelable {

    // Negative start times are clamped to 0.
    fun getStartTimeMills(): Long {
        return if (_startTimeMills < 0) 0L else _startTimeMills
    }

    class VideoClipCreator : Parcelable.Creator<VideoClip> {
        override fun newArray(size: Int): Array<VideoClip?> {
            return arrayOfNulls(size)
        }

        /**
         * Reads the id, raw start, end and sentence in write order; the sentence goes through
         * readParcelable because it was written with writeParcelable.
         */
        override fun createFromParcel(parcel: Parcel): VideoClip {
            return VideoClip(parcel.readString(),
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readParcelable(VideoClip::class.java.classLoader))
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VideoClip> = VideoClipCreator()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VideoClip) return false

        if (id != other.id) return false
        // The raw start is compared, so clips starting at -50 and at 0 are unequal even though
        // both report 0.
        if (_startTimeMills != other._startTimeMills) return false
        if (endTimeMills != other.endTimeMills) return false
        if (sentence != other.sentence) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + _startTimeMills.hashCode()
        result = 31 * result + endTimeMills.hashCode()
        result = 31 * result + sentence.hashCode()
        return result
    }

    override fun toString(): String {
        return "VideoClip(id=$id, _startTimeMills=$_startTimeMills, endTimeMills=$endTimeMills, sentence=$sentence)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeLong(_startTimeMills)
        out.writeLong(endTimeMills)
        out.writeParcelable(sentence, flags)
    }
}
