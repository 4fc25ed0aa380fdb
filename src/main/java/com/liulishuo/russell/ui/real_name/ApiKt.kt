/*
 * Decides which real-name screen, if any, a fetched RealName.Status calls for, and builds the
 * Intents that lead there. toUIElement turns a status into one of three outcomes: a prompt dialog,
 * an Intent, or not handled. The Check* classes route those outcomes on to their callers.
 * bindMobileWithRealName fetches a status itself and always yields a bind or verify Intent. Fetch
 * callbacks reach the main thread through runOnMainLooper, and each path stores the status in
 * Tracker2.RealNameStatusHolder and sets tracker.source before handing on a result.
 */
@file:JvmName("ApiKt")

package com.liulishuo.russell.ui.real_name

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.liulishuo.russell.AuthContext
import com.liulishuo.russell.Envelope
import com.liulishuo.russell.RealName
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right
import com.liulishuo.russell.internal.partial
import com.liulishuo.russell.internal.partial2
import com.liulishuo.russell.internal.partial4
import com.liulishuo.russell.ui.R
import com.liulishuo.russell.ui.Tracker2
import com.liulishuo.russell.ui.currentStatus
import com.liulishuo.russell.ui.source
import com.liulishuo.russell.ui.phone_auth.ali.asIntent
import com.liulishuo.russell.ui.phone_auth.ali.extension
import com.liulishuo.russell.ui.phone_auth.ali.tracker as phoneAuthTracker

/**
 * Created on first use and then shared, so every post from runOnMainLooper goes through one
 * Handler bound to the main looper.
 */
internal val mainLooperHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

/**
 * Runs the block at once when already on the main thread, so it completes before returning;
 * otherwise it posts the block to run later. Being a var, it can be replaced as a whole.
 */
internal var runOnMainLooper: ((() -> Unit) -> Unit) = { block ->
    if (Looper.getMainLooper() == Looper.myLooper()) {
        block.invoke()
    } else {
        mainLooperHandler.run { this.post(block) }
    }
}

/**
 * Calls exactly one of the three callbacks. Without an EULA Intent the branch order matters: a
 * blank mobile wins first, then a blank message means nothing to show, so message!! below never
 * sees null. With an EULA Intent, only isVerified == false produces a screen. For example, a blank
 * session, a set mobile, message "m", isVerified false and a null eulaIntent give a bind-mobile
 * Intent built from forMessage("m", false).
 */
internal fun RealName.Status.toUIElement(
    context: Context,
    token: String,
    eulaIntent: Intent?,
    onPromptDialog: (RussellTemporaryIDDialog) -> Unit,
    onRealNameIntent: (Intent) -> Unit,
    onNotHandled: () -> Unit
): Unit {
    val factory = NavigationActivity.Launcher
    // A skippable status may be left to the caller, depending on the token's holder
    if (!session.isNullOrBlank()) {
        // The early exit needs a non-blank session, skip == true and forceNonSkippable not true.
        // The user id comes from the token, and "malformed_jwt" is used when none can be
        // extracted.
        if (extension.forceNonSkippable != true && skip == true) {
            if (context.userSkippedRealNameForId(token.asRussellJWT().extractUserId() ?: "malformed_jwt")) {
                onNotHandled()
                return
            }
        }
    }
    // Each Intent sent to onRealNameIntent carries the status's skip value under
    // rs_key_backEnabled; the dialog's positive Intent does not.
    val showIntent = { i: Intent -> onRealNameIntent.invoke(i.putExtra("rs_key_backEnabled", skip)) }
    // Uses verify-mobile when the session is non-blank and bind-mobile otherwise. The message,
    // renew and EULA branches always use this route, never the phone-auth one.
    val noOneTapIntent: (RealNameUI) -> Intent =
        session?.takeIf(String::isNotBlank)?.let {
            factory::verifyMobileIntent.partial4(null).partial(token).partial(it).partial2(context)
        } ?: factory::bindMobileIntent.partial(token).partial2(context)
    // When aliLoginPhoneInfo is present, the blank-mobile branch goes to the phone-auth screen
    // instead, ignoring the RealNameUI and passing the session along. It also resets
    // phoneAuthTracker.currentStatus on each build.
    val intent: (RealNameUI) -> Intent =
        extension.aliLoginPhoneInfo
            ?.let { info ->
                { _: RealNameUI ->
                    phoneAuthTracker.currentStatus = "0"
                    info.asIntent(context, "realNamePhoneAuthUI", null)
                            .putExtra("verifyMobileSession", session)
                }
            }
            ?: noOneTapIntent
    Tracker2.RealNameStatusHolder.status = this
    when {
        eulaIntent == null -> when {
            mobile.isNullOrBlank() -> {
                tracker.source = "1"
                showIntent(intent(RealNameUI.forVerified(isVerified ?: true)))
            }
            message.isNullOrBlank() -> onNotHandled()
            isVerified == false -> {
                val promptMessage = message!!
                tracker.source = "4"
                showIntent(noOneTapIntent(RealNameUI.forMessage(promptMessage, false)))
            }
            needRenew == true -> {
                val promptMessage = message!!
                tracker.source = "3"
                val positive = context.getString(R.string.real_name_change_mobile_msg)
                val positiveIntent = noOneTapIntent(RealNameUI.forMessage(positive, true))
                val dialog = RussellTemporaryIDDialog.newInstance(promptMessage, positiveIntent)
                onPromptDialog(dialog)
            }
            else -> onNotHandled()
        }
        isVerified == false -> {
            tracker.source = "2"
            val realNameIntent = noOneTapIntent(RealNameUI.forEula(eulaIntent, false))
            showIntent(realNameIntent)
        }
        else -> onNotHandled()
    }
}

/**
 Create a [Intent] for navigating to an EULA page.

 @receiver a [Context]
 @param url an EULA page's url to load
 @return a [Intent] to be launch by [Activity.startActivity] or [Activity.startActivityForResult]
 */
fun Context.eulaPage(url: String): Intent {
    return Intent(this, EULAContainer::class.java)
            .putExtra("url", url)
}

/**
 Check the [RealName] status and deliver an [Intent] for binding a mobile or verifying the real name
 */
fun AuthContext.bindMobileWithRealName():
    (Context, String, (Throwable) -> Unit, (Intent) -> Unit) -> (() -> Unit) =
        { context, token, onFailure, onSuccess ->
            RealName.startFresh(
                    null,
                    context) { either: Either<Throwable, Envelope<RealName.Status>> ->
                runOnMainLooper {
                    val response: Envelope<RealName.Status>
                    when (either) {
                        is Left -> {
                            onFailure(either.value)
                        }
                        is Right -> {
                            response = either.value
                            val status = response.result
                            Tracker2.RealNameStatusHolder.status = status
                            tracker.source = "5"
                            val factory = NavigationActivity.Launcher
                            val intent =
                                status.session?.takeIf(String::isNotBlank)?.let {
                                    factory::verifyMobileIntent.partial4(null).partial(token).partial(it)
                                } ?: factory::bindMobileIntent.partial(token)
                            val mobile = status.mobile?.takeIf(String::isNotBlank)
                            val message = status.message?.takeIf(String::isNotBlank)
                            // Unlike toUIElement, this path never exits early on skip and never
                            // uses phone auth. A mobile and message that are both non-blank select
                            // forMobileMessage; otherwise forVerified is used, with a missing
                            // isVerified taken as true.
                            val ui = if (mobile != null && message != null)
                                RealNameUI.forMobileMessage(mobile, message, status.isVerified ?: true)
                            else
                                RealNameUI.forVerified(status.isVerified ?: true)
                            val v: Intent = intent(ui, context).putExtra("rs_key_backEnabled", status.skip)
                            onSuccess(v)
                        }
                    }
                }
            }
        }
