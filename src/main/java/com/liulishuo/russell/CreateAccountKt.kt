/*
 * Handles a CREATE_ACCOUNT authentication challenge by handing control to the caller. A retry on
 * the launcher checks each failure. For that challenge, it runs the caller's block on the main
 * looper with an AuthCallback built from the challenge. When the caller calls onComplete, the
 * challenge session runs through CreateAccount and then AuthenticationOrThrowProcessor, and the
 * result goes to the step callback. The StepProcessorApi variant registers this flow for
 * AuthenticationOrThrowProcessor.
 */
package com.liulishuo.russell

import android.content.Context
import com.liulishuo.russell.internal.DisposableList
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right

fun <T> AuthStepLauncher<T, AuthenticationResult>.onCreateAccount(
    block: AuthCallback.(Context) -> Unit
): AuthStepLauncher<T, AuthenticationResult> {

    return retry { throwable, android ->
        val peeled = (throwable as? ProcessorException)?.let { it.findRootCause() } ?: throwable
        if (peeled is RequestAuthenticationChallenge && peeled.challengeType == "CREATE_ACCOUNT") {
            // an account has to be created first: hand control to the caller, who continues via onComplete()
            StepProcessFuncs.asStepFunction { _: Unit, _: Context, callback: (Either<Throwable, AuthenticationResult>) -> Unit ->
                val d = DisposableList()

                object : AuthCallback {
                    // nick and avatar come from the challenge parameters, null when missing
                    private val params: Map<String, Any?> = (peeled.challengeParams ?: emptyMap())
                        .withDefault { null }
                    // Delegating to the map looks up the property name, and withDefault makes a
                    // missing key yield null instead of throwing.
                    override val nick: String? by params
                    override val avatar: String? by params

                    override fun onComplete() {
                        // Once the returned DisposableList is disposed, onComplete starts nothing.
                        if (!d.isDisposed) {
                            d.add(
                                (!ProcessorOps.identity(CreateAccount) ppipe AuthenticationOrThrowProcessor).startFresh(
                                    peeled.session,
                                    android
                                ) { result ->
                                    callback(
                                        when (result) {
                                            is Left -> Either.left(result.value.let { e ->
                                                (e as? ProcessorException)?.let { it.findRootCause() } ?: e
                                            })
                                            is Right -> Either.right(result.value.result)
                                        }
                                    )
                                }
                            )
                        }
                    }
                }.apply {
                    RunOnMainLooper { block(this, android) }
                }

                d
            }
        }
        // any other error is passed on unchanged
        else StepProcessFuncs.error { throwable }
    }
}

fun StepProcessorApi.onCreateAccount(
    block: AuthCallback.(Context) -> Unit
): () -> Unit {
    val d = DisposableList()

    val key = AuthenticationOrThrowProcessor
    // The step's disposer is added to d, so disposing the returned list also disposes the
    // registration.
    d.add(processStep(key, AuthInvoker(createStepFlow(key).onCreateAccount(block))))

    return d
}
