/*
 * Serializable mutable record of a show count and a last-shown time, both zero by default.
 */
package com.liulishuo.center.model

import java.io.Serializable

data class DialogRuleRecordModel (
        var shownTimes: Int = 0,
        var lastShownAt: Long = 0
): Serializable
