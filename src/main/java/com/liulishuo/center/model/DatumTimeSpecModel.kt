/*
 * Pairs an amount, kept as a string, with its unit kind.
 */
package com.liulishuo.center.model

import java.io.Serializable

data class DatumTimeSpecModel(
    val amount: String,
    val unit: UnitKind = UnitKind.UNKNOWN_UNIT_KIND
) : Serializable
