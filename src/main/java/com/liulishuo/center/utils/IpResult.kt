package com.liulishuo.center.utils

/**
 * Timing and trace route result for one IP
 */
data class IpResult(val ip: String?, val dnsTimeInMs: Long, val connectTimeInMs: Long, val traceRouteMessage: String?)
