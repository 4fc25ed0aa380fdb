/*
 * Mutable exception record whose fields all have defaults, so it can be built with no arguments.
 */
package com.liulishuo.flutter_center.channel.result

data class ExceptionModel(
    var exception: String = "",
    var context: String? = null,
    var information: String? = null,
    var stackTraceElements: List<Map<String, String>> = listOf()
)
