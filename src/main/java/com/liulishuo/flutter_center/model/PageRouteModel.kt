/*
 * Carries a route path and an optional query-parameter map across Android Parcels. writeToParcel
 * writes the path, then a 0/1 flag for whether the map exists, then its size and alternating key
 * and value strings. The Creator reads that same sequence back into an insertion-ordered
 * LinkedHashMap, so both sides must change together.
 */
package com.liulishuo.flutter_center.model

import android.os.Parcel
import android.os.Parcelable

data class PageRouteModel(val routePath: String, val queryParams: Map<String, String>? = null) :
    Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PageRouteModel> = Creator()
    }

    class Creator : Parcelable.Creator<PageRouteModel> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(source: Parcel): PageRouteModel {
            val routePath = source.readString()
            var queryParams: LinkedHashMap<String?, String?>? = null

            // A 0 flag restores a null map, which differs from an empty one: an empty map is
            // written as flag 1 and size 0.
            val isNotNull = source.readInt() != 0
            if (isNotNull) {
                val size = source.readInt()
                queryParams = LinkedHashMap(size)
                for (i in 0 until size) {
                    // The key is read before the value, matching the write order; two entries
                    // consume four strings.
                    queryParams[source.readString()] = source.readString()
                }
            }

            // Keys and values are taken from the parcel as they are, nulls included
            return PageRouteModel(routePath!!, queryParams as Map<String, String>?)

        }

        override fun newArray(size: Int): Array<PageRouteModel?> {
            return kotlin.arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(routePath)
        if (queryParams == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(queryParams.size)
            for ((key, value) in queryParams) {
                dest.writeString(key)
                dest.writeString(value)
            }
        }
    }
}
