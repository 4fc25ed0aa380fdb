/*
 * Immutable, serializable record of three environment values, which @Keep shields from code
 * shrinking.
 */
package com.liulishuo.flutter_center.channel.result

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class EnvironmentInfoModel(
    val environment: String,
    val isCIPackage: Boolean,
    val packageType: String
): Serializable {
}
