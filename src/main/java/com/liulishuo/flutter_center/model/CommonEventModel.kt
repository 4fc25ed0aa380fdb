/*
 * Pairs a Type with string-to-string data, defaulting to Type.UNKNOWN and an empty map.
 */
package com.liulishuo.flutter_center.model

data class CommonEventModel(
    var type: Type = Type.UNKNOWN,
    var data: Map<String, String> = mapOf()
)
