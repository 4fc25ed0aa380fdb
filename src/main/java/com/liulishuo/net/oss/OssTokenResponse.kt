/*
 * Gson-mapped OSS credential response with each field bound to its same-named JSON key, kept by
 * @Keep for reflective parsing.
 */
package com.liulishuo.net.oss

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class OssTokenResponse(
    @SerializedName("secretAccessKey") val secretAccessKey: String,
    @SerializedName("sessionToken") val sessionToken: String,
    @SerializedName("accessKeyId") val accessKeyId: String,
    @SerializedName("expireTime") val expireTime: Long
) : Serializable
