/*
 * Fetches the current real-name status and passes on only an Intent chosen by toUIElement, using
 * the caller's EULA Intent when one is given. A prompt dialog is dropped and reported as null, the
 * same as a status that needs nothing, so onSuccess(null) does not say which of the two happened.
 * Fetch errors go to onFailure, and both callbacks run on the main thread via runOnMainLooper. The
 * returned function is the one RealName.startFresh gives back.
 */
package com.liulishuo.russell.ui.real_name

import android.content.Context
import android.content.Intent
import com.liulishuo.russell.AuthContext
import com.liulishuo.russell.Envelope
import com.liulishuo.russell.RealName
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right

/**
 Check [RealName] status and pass the resulting [Intent], if any, to onSuccess
 @see CheckRealNameWithEULAInBackground for launch any Intent by using [Activity.startActivityForResult]
 */
internal class CheckRealNameWithEULA(private val authContext: AuthContext): (Context, String, Intent?, (Throwable) -> Unit, (Intent?) -> Unit) -> (() -> Unit) {
    override fun invoke(
        context: Context,
        token: String,
        eulaIntent: Intent?,
        onFailure: (Throwable) -> Unit,
        onSuccess: (Intent?) -> Unit
    ): () -> Unit {
        return with(authContext) { RealName.startFresh(
                true,
                context) { it: Either<Throwable, Envelope<RealName.Status>> ->
                runOnMainLooper {
                    val response: Envelope<RealName.Status>
                    when (it) {
                        is Left -> {
                            onFailure.invoke(it.value)
                        }
                        is Right -> {
                            response = it.value
                            // With a non-null eulaIntent, only isVerified == false yields an
                            // Intent, so the dialog case below can only arise when eulaIntent is
                            // null.
                            response.result.toUIElement(
                                    context = context,
                                    token = token,
                                    eulaIntent = eulaIntent,
                                    onPromptDialog = {
                                        onSuccess.invoke(null)
                                    },
                                    onRealNameIntent = {
                                        onSuccess.invoke(it)
                                    },
                                    onNotHandled = {
                                        onSuccess.invoke(null)
                                    }
                            )
                        }
                    }
                }
        } }
    }
}
