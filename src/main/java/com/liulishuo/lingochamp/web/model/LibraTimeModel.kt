/*
 * Holds a mutable millisecond count, default zero, and a nullable start time.
 */
package com.liulishuo.lingochamp.web.model

data class LibraTimeModel(var suspendTimeMills: Long = 0,
                          var suspendStartTime: Long? = null)
