/*
 * Fetches the current real-name status and acts on it directly from the given activity. A chosen
 * Intent is started for a result with the caller's request code, and a prompt dialog is shown
 * through the activity's support fragment manager. onSuccess gets true when either outcome was
 * chosen and false when the status needs nothing, while fetch errors go to onFailure. All
 * callbacks run on the main thread via runOnMainLooper.
 */
package com.liulishuo.russell.ui.real_name

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.liulishuo.russell.AuthContext
import com.liulishuo.russell.Envelope
import com.liulishuo.russell.RealName
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right

/**
 Check [RealName] status and launch the result from the activity, by using [FragmentActivity.startActivityForResult]
 or by showing a [RussellTemporaryIDDialog]
  */
internal class CheckRealNameWithEULAInBackground(private val authContext: AuthContext): (FragmentActivity, String, Int, Intent?, (Throwable) -> Unit, (Boolean) -> Unit) -> (() -> Unit) {
    override fun invoke(
        activity: FragmentActivity,
        token: String,
        requestCode: Int,
        eulaIntent: Intent?,
        onFailure: (Throwable) -> Unit,
        onSuccess: (Boolean) -> Unit
    ): () -> Unit {
        return with(authContext) { RealName.startFresh(
                true,
                activity) { it: Either<Throwable, Envelope<RealName.Status>> ->
                runOnMainLooper {
                    val response: Envelope<RealName.Status>
                    when (it) {
                        is Left -> {
                            onFailure.invoke(it.value)
                        }
                        is Right -> {
                            response = it.value
                            response.result.toUIElement(
                                    context = activity,
                                    token = token,
                                    eulaIntent = eulaIntent,
                                    onPromptDialog = {
                                        if (!activity.isFinishing) {
                                            // The dialog holds the same request code as the Intent
                                            // path, and it is shown with the dialog class's
                                            // canonical name as its fragment tag.
                                            it.requestCode = requestCode
                                            it.show(activity.supportFragmentManager, RussellTemporaryIDDialog::class.java.canonicalName)
                                        }
                                        onSuccess.invoke(true)
                                    },
                                    onRealNameIntent = {
                                        activity.startActivityForResult(it, requestCode)
                                        onSuccess.invoke(true)
                                    },
                                    onNotHandled = {
                                        onSuccess.invoke(false)
                                    }
                            )
                        }
                    }
                }
        } }
    }
}
