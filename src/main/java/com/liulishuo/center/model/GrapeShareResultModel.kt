/*
 * Wraps a single share result in a Serializable data class.
 */
package com.liulishuo.center.model

import java.io.Serializable

data class GrapeShareResultModel(
        val result: GrapeShareResult
) : Serializable
