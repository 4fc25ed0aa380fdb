/*
 * Wraps a single id string that has no default and must be supplied.
 */
package com.liulishuo.lingochamp.videocourse.model

data class VideoWorkResponseModel(
    var id: String
)
