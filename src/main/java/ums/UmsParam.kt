package ums

/** One name/value pair that an analytics (UMS) action or page carries. */
open class UmsParam(val name: String, val value: Any?) {
    val key: String get() = name

    override fun toString(): String = "$name=$value"
}
