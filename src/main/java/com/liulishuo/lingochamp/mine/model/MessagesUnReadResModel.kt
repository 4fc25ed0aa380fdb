/*
 * An unread-message flag plus a cursor value; the defaults are false and 0.
 */
package com.liulishuo.lingochamp.mine.model

data class MessagesUnReadResModel(
        var hasUnread: Boolean = false,
        var cursorAt: Long = 0L // 游标
)
