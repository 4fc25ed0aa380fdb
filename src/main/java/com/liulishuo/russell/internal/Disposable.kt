/*
 * Disposable is a no-argument cleanup callback, and disposed is one that does nothing.
 */
package com.liulishuo.russell.internal

internal typealias Disposable = () -> Unit

internal val disposed: Disposable = {}
