/*
 * Holds one selectable option (id, text, kind, and optional picture, audio and resource paths) and
 * makes it Parcelable. writeToParcel and OptionCreator.createFromParcel must use the same field
 * order. CREATOR exposes the creator under the static name that Android looks up.
 */
package com.liulishuo.lingochamp.exercise.base.data.shared

import android.os.Parcel
import android.os.Parcelable

data class Option(val id: Int, var content: String, val optionType: OptionType,
                  val picPath: String? = null,
                  val audioPath: String? = null,
                  val resourceId: String? = null) : Parcelable {
    enum class OptionType {
        Picture,
        Text,
        Audio
    }

    class OptionCreator : Parcelable.Creator<Option> {
        override fun newArray(size: Int): Array<Option?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(parcel: Parcel): Option {
            // Reads fields in exactly the order writeToParcel writes them. The content and the
            // type name must be non-null. valueOf throws if the stored name matches no OptionType
            // constant.
            return Option(parcel.readInt(),
                    parcel.readString()!!,
                    Option.OptionType.valueOf(parcel.readString()!!),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString())
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(content)
        out.writeString(optionType.name)
        out.writeString(picPath)
        out.writeString(audioPath)
        out.writeString(resourceId)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Option> = Option.OptionCreator()
    }
}
