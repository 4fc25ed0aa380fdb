/*
 * Holds a set of speaking sub-scores with optional choice, spotted and per-word results. It can be
 * read from JSON through the SerializedName keys and passed between Android components as a
 * Parcelable. writeToParcel and the companion CREATOR share one fixed field order: the five
 * scores, optionIndex and decodedText, then each nullable part behind an int presence flag. Any
 * field that is added or moved must change both methods in the same way, or every later value is
 * read from the wrong position.
 */
package com.liulishuo.center.recorder.base

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.google.gson.annotations.SerializedName

data class SubScoreModel(@SerializedName("overall") val overall: Int = 0,
                         @SerializedName("integrity") val integrity: Int = 0,
                         @SerializedName("fluency") val fluency: Int = 0,
                         @SerializedName("confidence") val confidence: Int = 0,
                         @SerializedName("pronunciation") val pronunciation: Int = 0,

                         @SerializedName("optionIndex") val optionIndex: Int = 0,
                         @SerializedName("decodedText") val decodedText: String = "",
                         @SerializedName("chooseScore") val chooseScore: ChooseScoreModel? = null,
                         @SerializedName("spottedRuntime") val spottedRuntime: SpottedRuntimeModel? = null,
                         @SerializedName("spottedScore") val spottedScore: SpottedScoreModel? = null,
                         @SerializedName("wordScores") val wordScore: List<WordScoreModel>? = null) : Parcelable {

    /**
     * Reads strictly in writeToParcel's order. A flag of 0 means the value was null, and nothing
     * else follows for it.
     */
    companion object CREATOR : Parcelable.Creator<SubScoreModel> {
        override fun createFromParcel(parcel: Parcel): SubScoreModel = with(parcel) {
            val overall = readInt()
            val integrity = readInt()
            val fluency = readInt()
            val confidence = readInt()
            val pronunciation = readInt()
            val optionIndex = readInt()
            // writeToParcel always writes a non-null String here, so the assertion holds for
            // parcels it produced.
            val decodedText = readString()!!

            val chooseScore = if (readInt() == 0) null else ChooseScoreModel.CREATOR.createFromParcel(this)
            val spottedRuntime = if (readInt() == 0) null else parcelableCreator<SpottedRuntimeModel>().createFromParcel(this)
            val spottedScore = if (readInt() == 0) null else parcelableCreator<SpottedScoreModel>().createFromParcel(this)
            val wordScore = if (readInt() == 0) null else {
                // The list is stored as flag, size, then items. Example: size 2 gives lastIndex 1
                // and reads two items. Size 0 gives lastIndex -1, an empty range and an empty list
                // rather than null.
                val lastIndex = readInt() - 1
                (0..lastIndex).mapTo(ArrayList<WordScoreModel>(lastIndex + 1)) {
                    WordScoreModel.CREATOR.createFromParcel(parcel)
                }
            }

            SubScoreModel(overall,
                    integrity,
                    fluency,
                    confidence,
                    pronunciation,
                    optionIndex,
                    decodedText,
                    chooseScore,
                    spottedRuntime,
                    spottedScore,
                    wordScore)
        }

        override fun newArray(size: Int) = arrayOfNulls<SubScoreModel>(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(overall)
            writeInt(integrity)
            writeInt(fluency)
            writeInt(confidence)
            writeInt(pronunciation)

            writeInt(optionIndex)
            writeString(decodedText)

            // Each nullable child is preceded by 1 when present and 0 when null, matching the
            // checks in createFromParcel.
            if (chooseScore == null) {
                writeInt(0)
            } else {
                writeInt(1)
                chooseScore.writeToParcel(this, flags)
            }

            if (spottedRuntime == null) {
                writeInt(0)
            } else {
                writeInt(1)
                spottedRuntime.writeToParcel(this, flags)
            }

            if (spottedScore == null) {
                writeInt(0)
            } else {
                writeInt(1)
                spottedScore.writeToParcel(this, flags)
            }

            if (wordScore == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(wordScore.size)
                wordScore.forEach {
                    it.writeToParcel(dest, flags)
                }
            }
        }
    }
}
