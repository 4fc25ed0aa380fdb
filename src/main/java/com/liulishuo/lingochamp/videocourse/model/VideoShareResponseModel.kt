/*
 * Wraps a single uid string, which stays empty until it is assigned.
 */
package com.liulishuo.lingochamp.videocourse.model

class VideoShareResponseModel(
    var uid: String = ""
)
