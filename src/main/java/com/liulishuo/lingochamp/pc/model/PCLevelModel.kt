/*
 * Holds a course level: id, name, zero-based index, unlock state and UI config, plus a showFlag.
 * It can be passed as Serializable or Parcelable, and Creator reads the fields in the same order
 * writeToParcel writes them.
 */
package com.liulishuo.lingochamp.pc.model

import android.os.Parcel
import android.os.Parcelable
import app.appcontext.AppContext
import com.liulishuo.lingochamp.pc.PcStringIds
import com.liulishuo.model.pc.PCUIConfigModel
import java.io.Serializable

data class PCLevelModel(
        val id: String,
        val name: String,
        val index: Int,
        var unlocked: Boolean,
        val uiConfig: PCUIConfigModel,
        @Transient
        var showFlag: Boolean = false
) : Serializable, Parcelable {

    /**
     * The string receives index + 1 as its argument, so index 0 shows as 1.
     */
    val title: String get() = AppContext.getString(PcStringIds.pc_level_index, index + 1)

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeInt(index)
        dest.writeInt(if (unlocked) 1 else 0)
        dest.writeParcelable(uiConfig, flags)
        // showFlag is @Transient, so Java serialization skips it, but parceling still carries it.
        dest.writeInt(if (showFlag) 1 else 0)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<PCLevelModel> {
        /**
         * uiConfig is read with this class's class loader, and a null result fails the !! check.
         */
        override fun createFromParcel(source: Parcel): PCLevelModel = PCLevelModel(
                source.readString()!!,
                source.readString()!!,
                source.readInt(),
                source.readInt() != 0,
                source.readParcelable<PCUIConfigModel>(PCLevelModel::class.java.classLoader)!!,
                source.readInt() != 0
        )

        override fun newArray(size: Int): Array<PCLevelModel?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PCLevelModel> = Creator()
    }

}
