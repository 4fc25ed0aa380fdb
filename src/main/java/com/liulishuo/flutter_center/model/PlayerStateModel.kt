/*
 * Pairs a playback URL with an integer state, defaulting to empty and zero.
 */
package com.liulishuo.flutter_center.model

data class PlayerStateModel(
    var url: String = "",
    var state: Int = 0
)
