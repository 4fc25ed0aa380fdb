/*
 * Mutable wrapper for one video work id to unvote, empty by default.
 */
package com.liulishuo.center.model

data class VideoWorkUnVoteModel(
    var videoWorkId: String = ""
)
