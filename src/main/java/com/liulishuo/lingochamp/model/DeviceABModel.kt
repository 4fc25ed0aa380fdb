/*
 * Pairs an A/B feature code with float ratios keyed by string.
 */
package com.liulishuo.lingochamp.model

data class DeviceABModel(
        var featureCode: String = "",
        var ratio: Map<String, Float> = mapOf<String, Float>()
)
