package com.liulishuo.russell

import android.content.Context
import android.view.Gravity
import android.widget.Toast
import com.liulishuo.russell.internal.DisposableList
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right
import com.liulishuo.russell.internal.disposed

/**
 * Finishes step one of requesting a verification code. An AliVerify challenge is solved and
 * answered, and this repeats while the answer is yet another AliVerify challenge. Any other
 * challenge is passed on unchanged. The returned function cancels the work.
 */
object VerificationCodeStep1WithCaptchaCombiner : (
    Envelope<Pair<ActivityHolder<RequestVerificationCode>, RequestVerificationCode.Challenge>>,
    AuthContext,
    Context,
    (Either<Throwable, Envelope<Pair<RequestVerificationCode, RequestVerificationCode.Challenge>>>) -> Unit
) -> () -> Unit {
    override fun invoke(
        last: Envelope<Pair<ActivityHolder<RequestVerificationCode>, RequestVerificationCode.Challenge>>,
        context: AuthContext,
        android: Context,
        callback: (Either<Throwable, Envelope<Pair<RequestVerificationCode, RequestVerificationCode.Challenge>>>) -> Unit
    ): () -> Unit {
        val (activityHolder, challenge) = last.result
        val (activity, code) = activityHolder

        return when (challenge) {
            is RequestVerificationCode.Challenge.AliVerifyChallenge -> with(context) {
                // Runs one round and returns its DisposableList. A retry stores the next round's
                // list in this list's state, replacing what it held.
                fun startChallenge(resp: RequestVerificationCode.Challenge.AliVerifyChallenge): () -> Unit {
                    val disposable = DisposableList()
                    // If params is null or lacks a key, toString() yields the text "null", and
                    // that text is sent as sceneId or prefix.
                    disposable.addOrDispose(
                        process(
                            InitAliVerify(
                                hostActivity = activity,
                                sceneId = resp.params?.get("sceneId").toString(),
                                prefix = resp.params?.get("prefix").toString()
                            ), last.descriptors, android
                        ) { result ->
                            if (!disposable.isDisposed) {
                                when (result) {
                                    is Left -> callback(Left(result.value))
                                    is Right -> {
                                        val initAliVerifyEnvelope = result.value
                                        process(
                                            respondAliVerifyProcessor(
                                                RespondAliVerify(
                                                    token = resp.token,
                                                    target = code.target,
                                                    aliVerifyResponse = initAliVerifyEnvelope.result as InitAliVerify.Response,
                                                    signUp = code.isSignup
                                                ), android
                                            ),
                                            initAliVerifyEnvelope.descriptors,
                                            android
                                        ) {
                                            // Checked again because disposal may happen while the
                                            // respond request is in flight.
                                            if (!disposable.isDisposed) {
                                                when (it) {
                                                    is Left -> callback(Left(it.value))
                                                    is Right -> {
                                                        val envelope = it.value
                                                        if (envelope.result is RequestVerificationCode.Challenge.AliVerifyChallenge) {
                                                            // another captcha round: tell the user and replace the held disposables
                                                            if (disposable.state != DisposableList.Disposed) {
                                                                synchronized(disposable) {
                                                                    // Re-checked under the lock because the state may
                                                                    // change between the first check and taking the
                                                                    // monitor. Once disposed, no new round is started.
                                                                    if (disposable.state != DisposableList.Disposed) {
                                                                        // A Toast needs a Looper thread and this callback's
                                                                        // thread is not fixed, so it is posted through
                                                                        // uiRunner.
                                                                        uiRunner {
                                                                            Toast.makeText(android, "验证失败，请重试", Toast.LENGTH_SHORT).let { toast ->
                                                                                toast.setGravity(Gravity.CENTER, 0, 0)
                                                                                toast.show()
                                                                            }
                                                                        }
                                                                        disposable.state = listOf(
                                                                            startChallenge(
                                                                                envelope.result as RequestVerificationCode.Challenge.AliVerifyChallenge
                                                                            )
                                                                        )
                                                                    }
                                                                }
                                                            }
                                                        } else {
                                                            // On success the original request is paired with the
                                                            // final non-AliVerify result, built from the last
                                                            // response envelope.
                                                            callback.invoke(
                                                                Right(envelope.withResult(code to envelope.result))
                                                            )
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    )
                    return disposable
                }

                // The first round uses the challenge from step one, and its list is the handle the
                // caller cancels.
                startChallenge(challenge)
            }

            else -> {
                // No captcha is needed, so the result is reported synchronously before this
                // returns.
                callback.invoke(
                    Right(
                        last.withResult(
                            code to challenge
                        )
                    )
                )
                // Nothing is left running, so the already-disposed handle is returned.
                disposed
            }
        }
    }
}
