package com.liulishuo.lingochamp.videocourse.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import java.io.Serializable

@Parcelize
data class CopyRightModel(
    val content: String = "",
    val originalVideoUrl: String = ""
) : Parcelable, Serializable
