/*
 * Holds one scored recording of a sentence as a Room row in vc_sentence_record, and lets it travel
 * between Android components as a Parcelable or through Java Serializable. The parcel constructor
 * and writeToParcel must handle the fields in the same order, so adding or moving a field means
 * changing both. CREATOR is what the platform calls to rebuild instances from a Parcel.
 */
package com.liulishuo.lingochamp.videocourse.model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import java.io.Serializable

@Entity(
    tableName = "vc_sentence_record"
)
data class VideoSentenceRecordModel @Ignore constructor(
    @PrimaryKey var id: String = "",
    var sentenceId: String = "",
    var videoCourseId: String = "",
    var score: Int = -1,
    var recordFilePath: String = "",
    var detailScoreText: String = "",
    var wordScores: IntArray = IntArray(0),
    var pronunciation: Double = 0.0,
    var confidence: Double = 0.0,
    var tempo: Double = 0.0,
    var integrity: Double = 0.0,
    var fluency: Double = 0.0,
    var accuracy: Double = 0.0,
    var rawReport: String = ""
) : Parcelable, Serializable {

    /**
     * Reads the fields back in the order writeToParcel wrote them. The !! makes a null string or
     * array throw NullPointerException, while rawReport alone falls back to an empty string.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.createIntArray()!!,
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readString() ?: ""
    )

    /**
     * This order is the wire format for the parcel constructor above; a mismatch shifts every
     * later read onto the wrong field or type.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(sentenceId)
        parcel.writeString(videoCourseId)
        parcel.writeInt(score)
        parcel.writeString(recordFilePath)
        parcel.writeString(detailScoreText)
        parcel.writeIntArray(wordScores)
        parcel.writeDouble(pronunciation)
        parcel.writeDouble(confidence)
        parcel.writeDouble(tempo)
        parcel.writeDouble(integrity)
        parcel.writeDouble(fluency)
        parcel.writeDouble(accuracy)
        parcel.writeString(rawReport)
    }

    /**
     * Returning 0 declares that no file descriptors are flattened into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VideoSentenceRecordModel> {

        override fun createFromParcel(parcel: Parcel): VideoSentenceRecordModel {
            return VideoSentenceRecordModel(parcel)
        }

        /**
         * Slots start as null and are filled by the caller.
         */
        override fun newArray(size: Int): Array<VideoSentenceRecordModel?> {
            return arrayOfNulls(size)
        }
    }


}
