/*
 * Wraps an OkHttp call as a zero-argument Kotlin function reference. Invoking it cancels that
 * call, and it describes itself as Call's member cancel.
 */
package com.liulishuo.russell.okhttp3

import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer
import okhttp3.Call

class OkHttp3ApiCancelReference(call: Call) : FunctionReference(0, call), () -> Any? {

    override fun invoke() {
        (boundReceiver as Call).cancel()
    }

    override val name: String
        get() = "cancel"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(Call::class.java)
    }

    override fun getSignature(): String {
        // JVM descriptor: takes no arguments and returns void.
        return "cancel()V"
    }

}
