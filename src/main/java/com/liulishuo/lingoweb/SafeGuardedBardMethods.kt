/*
 * Delegates to another BardMethods. Auth data is fetched only after the subclass check succeeds,
 * and closeWebview is forwarded unchanged.
 */
package com.liulishuo.lingoweb

abstract class SafeGuardedBardMethods(
    val methods: BardMethods
) : BardMethods {

    override fun getAuthData(
        bard: Bard,
        notUsed: Unit,
        callback: (BardAuthData?, Throwable?) -> Unit
    ) {
        safeToRetrieveAuthData(bard, notUsed) { ok, error ->
            if (null == ok) {
                // A null result counts as a refusal, so the check's error goes straight to the
                // caller.
                callback(null, error)
            } else {
                methods.getAuthData(bard, ok, callback)
            }
        }
    }

    override fun closeWebview(bard: Bard, notUsed: Unit, callback: (Unit?, Throwable?) -> Unit) {
        methods.closeWebview(bard, notUsed, callback)
    }

    abstract fun safeToRetrieveAuthData(
        bard: Bard,
        notUsed: Unit,
        callback: (Unit?, Throwable?) -> Unit
    ): Unit
}
