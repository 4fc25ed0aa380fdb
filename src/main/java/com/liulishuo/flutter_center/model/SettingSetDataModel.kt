/*
 * Pairs an integer type code with a string data payload.
 */
package com.liulishuo.flutter_center.model

class SettingSetDataModel(
    val type: Int,
    val data: String
)
