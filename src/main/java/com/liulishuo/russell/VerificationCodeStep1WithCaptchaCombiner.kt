/*
 * Turns the outcome of a verification-code request into a final result, running Ali verification
 * captcha rounds when the outcome is a challenge. Any other outcome is paired with the original
 * request and delivered at once. For a challenge, InitAliVerify runs first and its response feeds
 * respondAliVerifyParams, and a reply that is again a challenge starts a fresh round. Each round's
 * DisposableList gates the callbacks and is returned so the caller can cancel.
 */
package com.liulishuo.russell

import android.content.Context
import android.view.Gravity
import android.widget.Toast
import com.liulishuo.russell.internal.DisposableList
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right
import com.liulishuo.russell.internal.disposed

object VerificationCodeStep1WithCaptchaCombiner : (
    Envelope<Pair<ActivityHolder<RequestVerificationCode>, RequestVerificationCode.Outcome>>,
    AuthContext,
    Context,
    (Either<Throwable, Envelope<Pair<RequestVerificationCode, RequestVerificationCode.Outcome>>>) -> Unit
) -> () -> Unit {
    override fun invoke(
        last: Envelope<Pair<ActivityHolder<RequestVerificationCode>, RequestVerificationCode.Outcome>>,
        context: AuthContext,
        android: Context,
        callback: (Either<Throwable, Envelope<Pair<RequestVerificationCode, RequestVerificationCode.Outcome>>>) -> Unit
    ): () -> Unit {
        // last.result holds the activity holder and the outcome of the request.
        val (activityHolder, challenge) = last.result
        // The holder splits into the activity and the original RequestVerificationCode.
        val (activity, code) = activityHolder

        return when (challenge) {
            is RequestVerificationCode.Outcome.AliVerifyChallenge -> with(context) {
                // It is local and recursive, so a repeated challenge reuses the captured activity,
                // code, last and callback.
                fun startChallenge(resp: RequestVerificationCode.Outcome.AliVerifyChallenge): () -> Unit {
                    // Each round gets one list; step disposers are added to it, and its flag is
                    // checked before each result is forwarded.
                    val disposable = DisposableList()
                    // A missing challengeParams map or key becomes the text "null" through
                    // toString.
                    disposable.addOrDispose(
                        InitAliVerify(
                                activity = activity,
                                sceneId = resp.challengeParams?.get("sceneId").toString(),
                                prefix = resp.challengeParams?.get("prefix").toString()
                            ).process(last.descriptors, android
                        ) { result ->
                            if (!disposable.isDisposed) {
                                // A failure of InitAliVerify ends the flow with its throwable.
                                when (result) {
                                    is Left -> callback(Left(result.value))
                                    is Right -> {
                                        val initAliVerifyEnvelope = result.value
                                        // Answers the challenge using the session, the requested
                                        // target, the InitAliVerify response and the signup flag,
                                        // continuing from InitAliVerify's descriptors.
                                        disposable.addOrDispose(respondAliVerifyParams(
                                                RespondAliVerify(
                                                    session = resp.session,
                                                    mobile = code.target,
                                                    resp = initAliVerifyEnvelope.result as InitAliVerify.Response,
                                                    isSignup = code.isSignup
                                                ), android
                                            ).process(
                                            initAliVerifyEnvelope.descriptors,
                                            android
                                        ) {
                                            if (!disposable.isDisposed) {
                                                when (it) {
                                                    is Left -> callback(Left(it.value))
                                                    is Right -> {
                                                        val envelope = it.value
                                                        // A reply that is again a challenge starts a new
                                                        // round instead of calling back.
                                                        if (envelope.result is RequestVerificationCode.Outcome.AliVerifyChallenge) {
                                                            // another captcha round: tell the user and replace the held disposables
                                                            if (!disposable.isDisposed) {
                                                                // The flag is checked again while holding the list's
                                                                // monitor, before the new round starts.
                                                                synchronized(disposable) {
                                                                    if (!disposable.isDisposed) {
                                                                        // Toast needs a thread with a Looper, so the toast
                                                                        // is built inside RunOnMainLooper.
                                                                        RunOnMainLooper {
                                                                            Toast.makeText(android, "验证失败，请重试", Toast.LENGTH_SHORT).let { toast ->
                                                                                toast.setGravity(Gravity.CENTER, 0, 0)
                                                                                toast.show()
                                                                            }
                                                                        }
                                                                        // The new round's list becomes the only entry in
                                                                        // this list's state, replacing this round's step
                                                                        // disposers.
                                                                        disposable.state = listOf(
                                                                            startChallenge(
                                                                                envelope.result as RequestVerificationCode.Outcome.AliVerifyChallenge
                                                                            )
                                                                        )
                                                                    }
                                                                }
                                                            }
                                                        } else {
                                                            // A final outcome goes to the caller paired with the
                                                            // original request, inside the last step's envelope.
                                                            callback.invoke(
                                                                Right(envelope.withResult(code to envelope.result))
                                                            )
                                                        }
                                                    }
                                                }
                                            }
                                        })
                                    }
                                }
                            }
                        }
                    )
                    return disposable
                }

                // The first round starts from the incoming challenge, and the caller gets its list
                // back.
                startChallenge(challenge)
            }

            else -> {
                // No captcha is needed, so the outcome is paired with the request and delivered
                // synchronously.
                callback.invoke(
                    Right(
                        last.withResult(
                            code to challenge
                        )
                    )
                )
                // Nothing is left running, so disposed serves as the returned handle.
                disposed
            }
        }
    }
}
