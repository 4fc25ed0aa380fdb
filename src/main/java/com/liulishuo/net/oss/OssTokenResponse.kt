package com.liulishuo.net.oss

import androidx.annotation.Keep
import q2.c_2
import java.io.Serializable

@Keep
data class OssTokenResponse(
    @c_2("secretAccessKey") val secretAccessKey: String,
    @c_2("sessionToken") val sessionToken: String,
    @c_2("accessKeyId") val accessKeyId: String,
    @c_2("expireTime") val expireTime: Long
) : Serializable
