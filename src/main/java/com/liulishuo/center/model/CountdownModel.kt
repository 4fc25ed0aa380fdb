/*
 * Describes a countdown; enable may be null, and timeRange is optional.
 */
package com.liulishuo.center.model

import java.io.Serializable

data class CountdownModel(
    var enable: Boolean? = false,
    var type: CountdownType = CountdownType.UNKNOWN,
    var timeRange: TimeModel?
) : Serializable
