/*
 * Holds a push message's type, id and link, defaulting to -1 and empty strings.
 */
package com.liulishuo.lingochamp.notification.model

data class PushModel(var type: Int = -1, var pushId: String = "", var link: String = "")
