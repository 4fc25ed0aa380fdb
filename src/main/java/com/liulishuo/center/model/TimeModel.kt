/*
 * Holds a start and end time as strings; Serializable so it can be passed between components.
 */
package com.liulishuo.center.model

import java.io.Serializable

data class TimeModel(
    var startAt: String,
    var endAt: String
): Serializable
