package com.liulishuo.russell.internal.optics

/**
 * Returns the given [accessor].
 * @see [Accessor]
 */
fun requireAccessor(accessor: Accessor) = accessor
