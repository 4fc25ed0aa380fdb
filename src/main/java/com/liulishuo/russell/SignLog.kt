/*
 * Wraps a decoded JSON map so that sign-in log fields are read through Json delegates instead of
 * direct map lookups. Logs exposes the log array, and signLog turns its first object entry into a
 * Log, whose string fields are read the same way.
 */
package com.liulishuo.russell

import androidx.annotation.Keep
import com.liulishuo.russell.internal.optics.PrismFactory
import com.liulishuo.russell.internal.optics.WPrism
import com.liulishuo.russell.internal.optics.getValue
import com.liulishuo.russell.internal.optics.json.Json
import com.liulishuo.russell.internal.optics.json.JsonFields.provideDelegate

class SignLog {

    @Keep
    class Logs(store: WPrism<Unit, Map<String, *>>) : WPrism<Unit, Map<String, *>> by store {

        /**
         * Lets a plain decoded map be used directly by lifting it into a prism first.
         */
        constructor(map: Map<String, *>) : this(PrismFactory.fromValue(map))

        /**
         * Stays private so callers reach entries only through signLog; null when the array cannot
         * be read.
         */
        private val logs: List<*>? by Json.Arr

        // First entry of the log list that is a JSON object
        val signLog: Log?
            get() = logs?.asSequence()?.filterIsInstance<Map<String, *>>()?.map(::Log)?.firstOrNull()

        @Keep
        class Log(store: WPrism<Unit, Map<String, *>>) : WPrism<Unit, Map<String, *>> by store {

            constructor(map: Map<String, *>) : this(PrismFactory.fromValue(map))

            val ip: String? by Json.Str
            val userAgent: String? by Json.Str
            val timestampSec: String? by Json.Str
            val operate: String? by Json.Str
            val subOperate: String? by Json.Str
            val content: String? by Json.Str
            val msg: String? by Json.Str
        }
    }
}
