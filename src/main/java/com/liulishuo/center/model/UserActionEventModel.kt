/*
 * Describes one user action event; by default it gets a random code, the time it was created and
 * the device's time zone offset.
 */
package com.liulishuo.center.model

import java.util.TimeZone
import java.util.UUID

data class UserActionEventModel(
    var code: String = UUID.randomUUID().toString(),
    var kind: Kind = Kind.UNKNOWN,
    var eventAt: Long = System.currentTimeMillis() / 1000,
    var timeOffset: Long = TimeZone.getDefault().rawOffset.toLong(),
    var videoWorkPlay: VideoWorkPlayModel? = null,
    var videoWorkVote: VideoWorkVoteModel? = null,
    var videoWorkUnvote: VideoWorkUnVoteModel? = null,
    var foruAction: ForuActionModel? = null,
    var messageCenterEnter: MessageCenterEnterModel? = null
)
