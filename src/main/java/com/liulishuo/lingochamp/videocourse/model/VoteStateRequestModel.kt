/*
 * Carries one video work id, which is empty unless the caller sets it.
 */
package com.liulishuo.lingochamp.videocourse.model

data class VoteStateRequestModel(var videoWorkId: String = "")
