/*
 * Parcelable entry that names an animation and gives its picture id and delay.
 */
package com.liulishuo.lingochamp.exercise.present

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PicAnimation constructor(
        val name: String, val pictureId: String,
        val delay: Long
) : Parcelable
