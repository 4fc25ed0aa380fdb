/*
 * Holds the diagnostic result for one host: its name and the list of IpResult entries collected
 * for it.
 */
package com.liulishuo.center.utils

data class TraceItem(
        val host: String,
        val ipResults: List<IpResult>)
