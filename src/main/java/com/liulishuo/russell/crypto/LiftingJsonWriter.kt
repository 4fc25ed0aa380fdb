/*
 * A Gson JsonWriter that lets a per-name function replace a field's name and string value
 * together.
 */
package com.liulishuo.russell.crypto

import com.google.gson.stream.JsonWriter
import java.io.Writer

// Holds each name back until its string value is known, so that a lifted pair can replace both.
internal open class LiftingJsonWriter(out: Writer, private val lift: (String) -> ((String?) -> Pair<String, String?>)?) :
    JsonWriter(out) {

    private var pendingName: String? = null
    private var pendingLift: ((String?) -> Pair<String, String?>)? = null

    override fun name(name: String?): JsonWriter = apply {
        pendingName = name
        // A null from lift means the field is written unchanged.
        pendingLift = name?.let(lift)
    }

    /**
     * A lifted pair re-enters name and value, so the new name is checked by lift too; for example
     * pwd becomes pwdEncrypted.
     */
    override fun value(value: String?): JsonWriter = liftPair(value)?.let { name(it.first).value(it.second) }
        ?: run {
            flushPendingName()
            super.value(value)
        }

    fun flushPendingName() {
        pendingName?.let {
            super.name(it)
            pendingName = null
        }
        pendingLift = null
    }

    fun liftPair(s: String?) = try {
        pendingLift?.invoke(s)
    } finally {
        pendingLift = null
    }
}
