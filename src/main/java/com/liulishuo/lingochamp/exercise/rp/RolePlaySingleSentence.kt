/*
 * Holds one role-play line: its audio id and local audio path, the sentence used for scoring, and
 * whether the user speaks it. writeToParcel and CREATOR read and write in the same order. The user
 * flag is stored as 1 or 0 and read back as true for any non-zero value, and every value read is
 * forced non-null.
 */
package com.liulishuo.lingochamp.exercise.rp

import android.os.Parcel
import android.os.Parcelable
import com.liulishuo.lingochamp.scorer.model.ScorableSentence

data class RolePlaySingleSentence(
    val audioId: String,
    val audioPath: String,
    val scorerSentence: ScorableSentence,
    val isUserRole: Boolean
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(audioId)
        out.writeString(audioPath)
        out.writeParcelable(scorerSentence, flags)
        out.writeInt(if (isUserRole) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RolePlaySingleSentence> =
            object : Parcelable.Creator<RolePlaySingleSentence> {
                // Passes this class's class loader so the nested ScorableSentence can be resolved
                // when it is read back.
                override fun createFromParcel(parcel: Parcel): RolePlaySingleSentence {
                    return RolePlaySingleSentence(
                        audioId = parcel.readString()!!,
                        audioPath = parcel.readString()!!,
                        scorerSentence = parcel.readParcelable<ScorableSentence>(RolePlaySingleSentence::class.java.classLoader)!!,
                        isUserRole = parcel.readInt() != 0
                    )
                }

                override fun newArray(size: Int): Array<RolePlaySingleSentence?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
