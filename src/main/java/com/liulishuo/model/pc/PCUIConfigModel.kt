/*
 * Describes a background gradient by its start and end colors as hex strings, with eight preset
 * gradients and a helper for the color halfway between two ends. Parcel support writes the start
 * color and then the end color, and the creator reads them back in that same order, so both sides
 * must change together.
 */
package com.liulishuo.model.pc

import android.animation.ArgbEvaluator
import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class PCUIConfigModel(
    val bgStartColor: String,
    val bgEndColor: String
) : Parcelable, Serializable {

    companion object {
        val DEFAULT_UI_CONFIG_LIST = listOf(
            PCUIConfigModel("#26D07C", "#A8EC3B"),
            PCUIConfigModel("#00D8A3", "#00E4E9"),
            PCUIConfigModel("#0094FF", "#00E4FF"),
            PCUIConfigModel("#FFBA00", "#F6D427"),
            PCUIConfigModel("#FE2E33", "#FF7B3C"),
            PCUIConfigModel("#2740E6", "#4663F0"),
            PCUIConfigModel("#7E14FF", "#A460F6"),
            PCUIConfigModel("#C455F5", "#F26BB9")
        )

        fun getMidColor(startColor: String, endColor: String): Int {
            // Blends each ARGB channel at 0.5, so "#000000" and "#FFFFFF" give about mid-gray;
            // Color.parseColor throws IllegalArgumentException on a string it cannot parse.
            return ArgbEvaluator().evaluate(0.5f, Color.parseColor(startColor), Color.parseColor(endColor)) as Int
        }

        @JvmField
        val CREATOR: Parcelable.Creator<PCUIConfigModel> = object : Parcelable.Creator<PCUIConfigModel> {
            override fun createFromParcel(source: Parcel): PCUIConfigModel {
                // The !! throws if either string read back is null.
                return PCUIConfigModel(source.readString()!!, source.readString()!!)
            }

            override fun newArray(size: Int): Array<PCUIConfigModel?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(bgStartColor)
        dest.writeString(bgEndColor)
    }
}
