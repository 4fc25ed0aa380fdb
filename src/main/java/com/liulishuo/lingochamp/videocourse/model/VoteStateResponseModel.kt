/*
 * Holds a single voted flag, which is false until it is set otherwise.
 */
package com.liulishuo.lingochamp.videocourse.model

data class VoteStateResponseModel(var voted: Boolean = false)
