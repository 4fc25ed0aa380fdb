/*
 * Holds the metrics of one scoring run and exposes them as a snake_case map, as a JSON string
 * built from that map, and as a Parcelable. writeToParcel and createFromParcel must keep the same
 * field order and types, because a Parcel is read back by position.
 */
package com.liulishuo.deepscorer

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import org.json.JSONObject

@Keep
data class ScorerMetrics(
    var success: Int = 0,
    var engineVersion: String = "",
    var resourceVersion: String = "",
    var latencyMsec: Float = 0f,
    var rtf: Float = 0f,
    var audioLengthMsec: Float = 0f
) : Parcelable {
    /**
     * The keys come only from asMap, so the map and the JSON always match.
     */
    fun asJson(): String {
        val json = JSONObject()
        for ((key, value) in asMap()) {
            json.put(key, value)
        }
        return json.toString()
    }

    fun asMap(): Map<String, Any> {
        return mapOf(
            "success" to success,
            "engine_version" to engineVersion,
            "resource_version" to resourceVersion,
            "latency_msec" to latencyMsec,
            "rtf" to rtf,
            "audio_length_msec" to audioLengthMsec
        )
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(success)
        parcel.writeString(engineVersion)
        parcel.writeString(resourceVersion)
        parcel.writeFloat(latencyMsec)
        parcel.writeFloat(rtf)
        parcel.writeFloat(audioLengthMsec)
    }

    /**
     * The read order mirrors writeToParcel: one int, two strings, then three floats. The !! on
     * each string relies on writeToParcel writing the non-null fields, so neither read returns
     * null.
     */
    class ParcelCreator : Parcelable.Creator<ScorerMetrics> {
        override fun newArray(size: Int): Array<ScorerMetrics?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(parcel: Parcel): ScorerMetrics {
            val success = parcel.readInt()
            val engineVersion = parcel.readString()!!
            val resourceVersion = parcel.readString()!!
            val latencyMsec = parcel.readFloat()
            val rtf = parcel.readFloat()
            val audioLengthMsec = parcel.readFloat()

            return ScorerMetrics(
                success, engineVersion, resourceVersion,
                latencyMsec, rtf, audioLengthMsec
            )
        }
    }

    companion object {
        @JvmField
        val CREATOR = ParcelCreator()
    }
}
