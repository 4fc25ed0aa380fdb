/*
 * Reports which login method was started and when a login succeeds, and forwards selected tracker
 * actions to Sensors analytics. observe stacks two forks on an AuthContextPrelude. observeTapping
 * wraps the input of several step flows so that each call stores a method code in the shared
 * tapCode and passes it to the callback. onSuccess wraps the password and login-result steps so
 * that a finished login reports the account, the stored tapCode and a new-account flag. A tap step
 * must run before the success step for the reported code to match. trackingListener wraps a
 * Tracker2 and always calls the original tracker first.
 */
package com.liulishuo.lingochamp.login.russell

import app.analytics.SensorsTracker
import com.liulishuo.russell.AuthContextPrelude
import com.liulishuo.russell.AuthInvoker
import com.liulishuo.russell.AuthResponse
import com.liulishuo.russell.AuthenticationResult
import com.liulishuo.russell.LoginByPassword
import com.liulishuo.russell.RequestVerificationCode
import com.liulishuo.russell.StepProcessorUtils
import com.liulishuo.russell.inherit
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Right
import com.liulishuo.russell.qq.QQAuthorize
import com.liulishuo.russell.narrow
import com.liulishuo.russell.ui.ActivityProcessor
import com.liulishuo.russell.ui.LoginResultProcessor
import com.liulishuo.russell.ui.Tracker2
import com.liulishuo.russell.ui.phone_auth.ali.InitiateAuthGeetestOneTap
import com.liulishuo.russell.wechat.WechatAuthorize
import com.liulishuo.russell.weibo.WeiboAuthorize

// Code of the login method that was tapped last, reported along with a successful login
@Volatile
internal var tapCode = ""

/**
 * The tap observer is installed first and the success observer is built on its result.
 * callback.onTap receives each code, and callback.onSuccess gets the login, the tap code and the
 * new-account flag.
 */
internal fun AuthContextPrelude.observe(callback: RussellLoginCallback): AuthContextPrelude {
    return this.observeTapping(callback::onTap).onSuccess(callback::onSuccess)
}

/**
 * Page and action events always pass through to the wrapped tracker unchanged. A few action names
 * also trigger side effects, and any other name is only passed through.
 */
internal fun Tracker2.trackingListener(callback: RussellLoginCallback): Tracker2 {
    val outer = this
    return object : Tracker2 {
        override fun trackPage(category: String, name: String, params: Map<String, Any>) {
            outer.trackPage(category, name, params)
        }

        override fun trackAction(category: String, name: String, params: Map<String, Any>) {
            outer.trackAction(category, name, params)
            // Matching is by exact action name, and several UI names map to one Sensors event. For
            // example, both "click_privacy_policy" and "click_policy_notice_privacy" send
            // login_event ClickPrivacy.
            when (name) {
                "click_authorize_button" -> {
                    // This sets tapCode directly rather than through a step flow, so an
                    // authorize-button click overrides whatever code an earlier step stored.
                    callback.onTap("6")
                    tapCode = "6"
                }
                "click_policy_notice_privacy", "click_privacy_policy" -> {
                    SensorsTracker.trackWithPairs(
                        "Login",
                        "login_event" to "ClickPrivacy",
                        "category" to "Login",
                        "page_name" to "Login"
                    )
                }
                "click_policy_notice_service", "click_service_protocol" -> {
                    SensorsTracker.trackWithPairs(
                        "Login",
                        "login_event" to "ClickService",
                        "category" to "Login",
                        "page_name" to "Login"
                    )
                }
                "ConsentPopupShow" -> {
                    SensorsTracker.trackWithPairs(
                        "Login",
                        "login_event" to "ConsentPageShow",
                        "category" to "Login",
                        "page_name" to "LoginConsent"
                    )
                }
                "ConsentPopupClick" -> {
                    // action_name is copied from params as a string, or as null when the key is
                    // absent.
                    SensorsTracker.trackWithPairs(
                        "Login",
                        "login_event" to "ConsentPageClick",
                        "category" to "Login",
                        "page_name" to "LoginConsent",
                        "action_name" to params["action_name"]?.toString()
                    )
                }
                "present_ali_verify" -> {
                    SensorsTracker.trackWithPairs(
                        "Login",
                        "login_event" to "PresentAliVerify",
                        "category" to "Login",
                        "page_name" to "Login"
                    )
                }
                "click_validate_ali_verify_success" -> {
                    SensorsTracker.trackWithPairs(
                        "Login",
                        "login_event" to "AliVerifySuccess",
                        "category" to "Login",
                        "page_name" to "Login"
                    )
                }
                "click_validate_ali_verify_failed" -> {
                    SensorsTracker.trackWithPairs(
                        "Login",
                        "login_event" to "AliVerifyFailed",
                        "category" to "Login",
                        "page_name" to "Login"
                    )
                }
                "return_token_failed" -> {
                    // Failure is reported only when the reason key is present with a non-null
                    // value. Otherwise the event is just forwarded to the tracker.
                    params["return_token_failed_reason"]?.toString()?.let {
                        callback.onFailure(it)
                    }
                }
            }
        }
    }
}

/**
 * Replaces the handlers of seven steps in a forked context. Each new handler runs the flow that
 * createStepFlow gives for the same step, behind a mapInput hook that stores and reports a code.
 * The hook returns the input unchanged, so the step itself behaves as before.
 */
internal fun AuthContextPrelude.observeTapping(observer: (String) -> Unit): AuthContextPrelude {
    return this.inherit { fork, _ ->
        // Passes the code to the observer and hands it back for storing
        fun reportTap(code: String): String {
            observer(code)
            return code
        }

        fork {
            // Only the EmptyTokenApi variant records "0". Requests through any other api leave
            // tapCode as it was.
            val requestCodeProcessor = StepProcessorUtils.mapInput(createStepFlow(RequestVerificationCode)) { req ->
                if (req.api is RequestVerificationCode.VerificationApi.TokenApi.EmptyTokenApi) {
                    tapCode = reportTap("0")
                }
                req
            }
            // The mapped flow is adapted to an AuthInvoker by forwarding all four arguments
            // unchanged, and the same pattern repeats for each step below.
            processStep(RequestVerificationCode, AuthInvoker { authContext, input, context, callback ->
                requestCodeProcessor(authContext, input, context, callback)
            })

            // The Wechat, QQ, Weibo and ActivityProcessor inputs record "1", "2", "3" and "4"
            // respectively each time the step runs, whatever the input.
            val wechatProcessor = StepProcessorUtils.mapInput(createStepFlow(WechatAuthorize)) { pair ->
                tapCode = reportTap("1")
                pair
            }
            processStep(WechatAuthorize, AuthInvoker { authContext, input, context, callback ->
                wechatProcessor(authContext, input, context, callback)
            })

            val qqProcessor = StepProcessorUtils.mapInput(createStepFlow(QQAuthorize)) { pair ->
                tapCode = reportTap("2")
                pair
            }
            processStep(QQAuthorize, AuthInvoker { authContext, input, context, callback ->
                qqProcessor(authContext, input, context, callback)
            })

            val weiboProcessor = StepProcessorUtils.mapInput(createStepFlow(WeiboAuthorize)) { activity ->
                tapCode = reportTap("3")
                activity
            }
            processStep(WeiboAuthorize, AuthInvoker { authContext, input, context, callback ->
                weiboProcessor(authContext, input, context, callback)
            })

            val activityProcessor = StepProcessorUtils.mapInput(createStepFlow(ActivityProcessor)) { activity ->
                tapCode = reportTap("4")
                activity
            }
            processStep(ActivityProcessor, AuthInvoker { authContext, input, context, callback ->
                activityProcessor(authContext, input, context, callback)
            })

            // The code depends on the pwd field. It becomes "5" when the regex matches, which
            // needs at least one character, an @, then at least one more. So "a@b" gives "5",
            // while "@b" or "abc" gives "0".
            val passwordProcessor =
                StepProcessorUtils.mapInput(createStepFlow(LoginByPassword.LoginByPasswordStep)) { step ->
                    tapCode = reportTap(if (Regex(".+?@.+").matches(step.pwd)) "5" else "0")
                    step
                }
            processStep(LoginByPassword.LoginByPasswordStep, AuthInvoker { authContext, input, context, callback ->
                passwordProcessor(authContext, input, context, callback)
            })

            // This is the same code "6" that the authorize-button click stores in
            // trackingListener.
            val geetestProcessor = StepProcessorUtils.mapInput(createStepFlow(InitiateAuthGeetestOneTap)) { step ->
                tapCode = reportTap("6")
                step
            }
            processStep(InitiateAuthGeetestOneTap, AuthInvoker { authContext, input, context, callback ->
                geetestProcessor(authContext, input, context, callback)
            })
        }
    }
}

/**
 * The observer receives the login, the current tapCode and a flag. The flag is "0" when
 * isNewRegister is true, and "1" when it is false or null.
 */
internal fun AuthContextPrelude.onSuccess(observer: ((String?, String, String) -> Unit)): AuthContextPrelude {
    return this.inherit { fork, _ ->
        fork {
            fun reportSuccess(result: AuthenticationResult) {
                observer(result.login, tapCode, if (result.isNewRegister == true) "0" else "1")
            }

            // mapResult lets the result through unchanged. Success is reported only for a Right
            // response whose narrow() also yields Right, so errors and responses that don't narrow
            // report nothing.
            val passwordProcessor = StepProcessorUtils.mapResult(
                createStepFlow(LoginByPassword.LoginByPasswordStep)
            ) { either: Either<Throwable, AuthResponse> ->
                val response = if (either is Right) either.value else null
                if (response != null) {
                    val authenticationResult = response.narrow()
                    val result = if (authenticationResult is Right) authenticationResult.value else null
                    if (result != null) {
                        reportSuccess(result)
                    }
                }
                either
            }
            processStep(LoginByPassword.LoginByPasswordStep, AuthInvoker { authContext, input, context, callback ->
                passwordProcessor(authContext, input, context, callback)
            })

            // The input of LoginResultProcessor is already an AuthenticationResult, so it is
            // reported on entry, before the step itself runs.
            val loginResultProcessor = StepProcessorUtils.mapInput(createStepFlow(LoginResultProcessor)) { result ->
                reportSuccess(result)
                result
            }
            processStep(LoginResultProcessor, AuthInvoker { authContext, input, context, callback ->
                loginResultProcessor(authContext, input, context, callback)
            })
        }
    }
}
