/*
 * Mutable holder of two device identifier strings, both defaulting to empty.
 */
package com.liulishuo.flutter_center.model

data class DeviceInfoModel(
    var deviceId: String = "",
    var uniqueId: String = ""
)
