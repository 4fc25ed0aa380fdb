/*
 * Bundles a share payload with a type tag, which defaults to "1", and an optional uid.
 */
package com.liulishuo.lingochamp.videocourse.model

class VideoWorkShareRequestModel(
        var type: String = "1",
        var data: LingoVideoWorkShareModel,
        var uid: String? = null)
