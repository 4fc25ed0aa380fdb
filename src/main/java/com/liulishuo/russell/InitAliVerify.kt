/*
 * Shows a captcha web dialog on the main looper for the input's scene and prefix, and reports the
 * verify result to callback as an Either. The returned function cancels the step: it sets a shared
 * flag, runs the disposable list and dismisses the dialog on the main looper. Both dialog
 * callbacks check the flag first, so nothing is reported after cancelling. Creation also checks
 * it, so if cancel ran before the posted block, no dialog is built.
 */
package com.liulishuo.russell

import android.app.Activity
import android.content.Context
import androidx.annotation.Keep
import com.liulishuo.russell.geetest.CaptchaWebViewDialog
import com.liulishuo.russell.internal.DisposableList
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right
import java.util.concurrent.atomic.AtomicBoolean

@Keep
data class InitAliVerify(
    val activity: Activity,
    val sceneId: String,
    val prefix: String
) : AuthProcessor<InitAliVerify, InitAliVerify.Response> by AuthProcessor.create(
    Companion) {
    @Keep
    data class Response(
        val sceneId: String,
        val captchaVerifyParam: String
    )

    object Descriptor : Step

    companion object :
        StepProcessor<InitAliVerify, Response>() {

        override val tag: Descriptor = Descriptor

        override fun AuthContext.invoke(
            input: InitAliVerify,
            android: Context,
            callback: (Either<Throwable, Response>) -> Unit,
        ): () -> Unit {
            val disposable = DisposableList()
            val cancelled = AtomicBoolean(false)
            // Assigned only inside the first RunOnMainLooper block; stays null when cancel came
            // first, so the later dismiss does nothing.
            var dialog: CaptchaWebViewDialog? = null

            RunOnMainLooper {
                if (!cancelled.get()) dialog = CaptchaWebViewDialog(
                    android,
                    input.sceneId,
                    input.prefix,
                    object : CaptchaWebViewDialog.CaptchaCallback {
                        override fun onCancel() {
                            if (cancelled.get()) return
                            // A user cancel is reported as GeeTestCancelledException with code 0.
                            callback(Left(GeeTestCancelledException(0)))
                        }

                        override fun onVerifyResult(result: String?) {
                            if (cancelled.get()) return
                            // A missing result becomes a failure; anything thrown while building the response is reported too
                            val outcome: Either<Throwable, Either<Throwable, Response>> = try {
                                val response = result?.let {
                                    Response(input.sceneId, it)
                                }
                                // Example: result "abc" gives Right(Right(Response(sceneId,
                                // "abc"))), while null gives
                                // Right(Left(GeeTestGenericException("empty result"))).
                                Right(
                                    if (response != null) Right(response)
                                    else Left(GeeTestGenericException(result
                                        ?: "empty result"))
                                )
                            } catch (e: Throwable) {
                                Left(e)
                            }
                            // Flattens one level: an exception caught while building arrives as
                            // Left(e), otherwise the inner Either is passed on as is.
                            callback(
                                when (outcome) {
                                    is Left -> outcome
                                    is Right -> outcome.value
                                }
                            )
                        }
                    }
                ).also { it.show() }
            }
            return {
                // The flag is set before teardown so that any dialog callback arriving afterwards
                // returns without calling callback.
                cancelled.set(true)
                disposable()
                RunOnMainLooper { dialog?.dismiss() }
            }
        }

    }
}
