/*
 * Mutable wrapper for one video work id to vote, empty by default.
 */
package com.liulishuo.center.model

data class VideoWorkVoteModel(
    var videoWorkId: String = ""
)
