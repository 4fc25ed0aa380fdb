/*
 * Singleton () -> Unit whose invoke has no effect and returns immediately.
 */
package com.liulishuo.asset.delite

private object EngineVersionNoOp : () -> Unit {
    override fun invoke() {}
}
