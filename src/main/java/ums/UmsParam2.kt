package ums

/** The name/value pair that pages and activities pass on: a [UmsParam] under the name they use. */
class UmsParam2(name: String, value: Any?) : UmsParam(name, value)
