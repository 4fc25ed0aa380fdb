/*
 * Mutable wrapper for one video work id to play, empty by default.
 */
package com.liulishuo.center.model

data class VideoWorkPlayModel(
    var videoWorkId: String = ""
)
