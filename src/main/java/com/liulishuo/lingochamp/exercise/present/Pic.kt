/*
 * Parcelable picture record holding an id, a file path and a GIF flag.
 */
package com.liulishuo.lingochamp.exercise.present

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Pic(val id: String, val path: String,val isGif:Boolean) : Parcelable
