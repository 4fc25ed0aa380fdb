/*
 * Fetches the current real-name status and reports what toUIElement chose without showing
 * anything: a dialog arrives as Left, an Intent as Right, and nothing to show as null. Fetch
 * errors go to onFailure. No EULA Intent is passed, so only the mobile, message, isVerified and
 * needRenew rules decide. Both callbacks run on the main thread through runOnMainLooper, and the
 * function returned by RealName.startFresh is handed back to the caller.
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

internal class CheckRealNameInBackground(private val authContext: AuthContext): (Context, String, (Throwable) -> Unit, (Either<RussellTemporaryIDDialog, Intent>?) -> Unit) -> (() -> Unit) {
    override fun invoke(
        context: Context,
        token: String,
        onFailure: (Throwable) -> Unit,
        onSuccess: (Either<RussellTemporaryIDDialog, Intent>?) -> Unit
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
                            // Exactly one of the three lambdas below is called per status, so
                            // onSuccess fires once for each successful fetch.
                            response.result.toUIElement(
                                    context = context,
                                    token = token,
                                    eulaIntent = null,
                                    onPromptDialog = {
                                        onSuccess.invoke(Left(it))
                                    },
                                    onRealNameIntent = {
                                        onSuccess.invoke(Right(it))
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
