/*
 * Holds the Telis scoring parameters given to the local scorer. It can be serialized to JSON
 * through toJsonStr or passed as a Parcelable through the CREATOR companion.
 */
package com.liulishuo.flutter_center.channel.scorer

import android.os.Parcel
import android.os.Parcelable
import com.liulishuo.center.utils.toJsonString
import com.liulishuo.lingochamp.scorer.model.LocalScorerMetaData

data class TelisScoreMetaModel(
        val type: String = "telis",
        val questionType: Int = 8,
        val refText: String,
        val ref_index: Int = 0) : LocalScorerMetaData(), Parcelable {

    override fun toJsonStr(): String {
        return this.toJsonString()
    }

    /**
     * The write order (type, questionType, refText, ref_index) must match the read order in
     * createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeInt(questionType)
        parcel.writeString(refText)
        parcel.writeInt(ref_index)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TelisScoreMetaModel> {
        override fun createFromParcel(parcel: Parcel): TelisScoreMetaModel {
            // Reads the fields back in write order. A null string read throws at !!, so both
            // strings must have been written non-null.
            return TelisScoreMetaModel(
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readInt())
        }

        override fun newArray(size: Int): Array<TelisScoreMetaModel?> {
            return arrayOfNulls(size)
        }
    }
}
