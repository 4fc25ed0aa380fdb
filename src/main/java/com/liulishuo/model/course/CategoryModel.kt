/*
 * Parcelable course category whose display name falls back to name when localizedName is empty.
 */
package com.liulishuo.model.course

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CategoryModel(
    val name: String,
    val localizedName: String,
    val key: String,
    val coverUrl: String,
    val topicName: String = ""
) : Parcelable {
    /**
     * Recomputed on each read and not parcelled, so "Travel" with an empty localizedName yields
     * "Travel".
     */
    val nonNullLocalizedName: String
        get() = if (localizedName.isEmpty()) name else localizedName
}
