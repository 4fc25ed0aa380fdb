/*
 * Runs the block with this scope as its receiver and the given subscription, and returns its
 * result.
 */
package com.liulishuo.russell.api.coroutine

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.runWithStack(
    block: suspend CoroutineScope.(CoroutineListener.CoroutineSubscription) -> Any,
    stack: CoroutineListener.CoroutineSubscription
): Any = this.block(stack)
