/*
 * Describes one download item: source URL, target path, optional unzip directory and unzip flag,
 * plus the state DownloadController writes back (task id, bytes so far, and whether the output
 * already exists). Parcelable lets it pass through Android Parcels.
 */
package com.liulishuo.center.download

import android.os.Parcel
import android.os.Parcelable

data class DownloadModel(
        var url: String = "",
        var localPath: String = "",
        var unZipLocalDir: String? = null, // 解压后的本地文件夹地址
        var needUnzip: Boolean = false, // 需要解压
        var id: Int = 0,
        var downloadBytes: Int = 0,
        var checkLocalFileExist: Boolean = false) : Parcelable {

    companion object {
        /**
         * The CREATOR is exposed as a static field, which Android's Parcelable lookup requires.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<DownloadModel> = Creator()
    }

    class Creator : Parcelable.Creator<DownloadModel> {
        override fun createFromParcel(parcel: Parcel): DownloadModel
            = DownloadModel(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0)

        override fun newArray(size: Int): Array<DownloadModel?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    /**
     * Fields must be written in the same order createFromParcel reads them, with booleans stored
     * as 1 or 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(url)
        writeString(localPath)
        writeString(unZipLocalDir)
        writeInt(if (needUnzip) 1 else 0)
        writeInt(id)
        writeInt(downloadBytes)
        writeInt(if (checkLocalFileExist) 1 else 0)
    }
}
