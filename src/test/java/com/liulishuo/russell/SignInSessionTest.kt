package com.liulishuo.russell

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.telephony.TelephonyManager
import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import backend.BackendServer
import backend.signInAtFreshBackend
import com.liulishuo.center.helper.UserHelper
import com.liulishuo.flutter_center.channel.impl.BindStatusBridge
import com.liulishuo.lingochamp.activity.FlutterWelcomeActivity
import com.liulishuo.lingochamp.activity.SplashActivity
import com.liulishuo.lingochamp.home.activity.FlutterHomeActivity
import com.liulishuo.lingochamp.login.russell.RussellEnv
import com.liulishuo.lingochamp.login.view.FlutterTransferActivity
import com.liulishuo.lingochamp.login.view.LoginActivity
import com.liulishuo.model.user.User
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right
import com.liulishuo.russell.network.RussellException
import com.liulishuo.russell.ui.ProgressFragment
import com.liulishuo.russell.ui.phone_auth.ali.PhoneAuthActivity
import com.liulishuo.russell.ui.R
import com.liulishuo.russell.ui.real_name.NavigationActivity
import com.liulishuo.russell.ui.real_name.PhoneNumberFragment
import com.liulishuo.russell.ui.real_name.VerificationCodeFragment
import com.liulishuo.sdk.config.LCAppConfig
import io.flutter.embedding.android.FlutterFragment
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel
import navigation.AppNavigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * Sign-in through the app's own auth context (LCAuthEnv, on its config's account host, the stand-in): the phone and
 * SMS-code screens the sign-in page opens, password, token refresh and sign-out; and the calls the signed-in home and the
 * welcome page's Dart side make.
 */
@RunWith(RobolectricTestRunner::class)
class SignInSessionTest {
    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun signedOut() {
        BackendServer.start()
        BackendServer.reset()
        // the app's hosts are read from its config, which the start loads
        val until = System.currentTimeMillis() + 180_000
        while (!LCAppConfig.Host.MAIN.url().startsWith("http"))
            if (System.currentTimeMillis() < until) Thread.sleep(20) else throw AssertionError("the app's main host from its config never came (waited 3 min)")
        UserHelper.replaceUser(User())
    }

    private fun <T> waitFor(name: String, what: () -> T?): T {
        val until = System.currentTimeMillis() + 180_000
        var found = what()
        while (found == null) {
            if (System.currentTimeMillis() > until) throw AssertionError("$name never came (waited 3 min)")
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
            found = what()
        }
        return found
    }

    private fun <T, R> run(processor: Processor<T, R>, input: T): Either<Throwable, R> {
        val done = CountDownLatch(1)
        var result: Either<Throwable, R>? = null
        with(RussellEnv) { processor.process(input, app) { result = it; done.countDown() } }
        assertTrue("the answer of ${processor::class.java.simpleName} never came (waited 3 min)", done.await(60, TimeUnit.SECONDS))
        return result!!
    }

    /** Calls native on [channel] of [engine] as the Dart side does, and waits for the answer. */
    private fun dartCall(engine: FlutterEngine, channel: String, method: String, args: Any?): Any? {
        var answer: Any? = null
        MethodChannel(engine.dartExecutor.dartSide, channel).invokeMethod(method, args, object : MethodChannel.Result {
            override fun success(result: Any?) { answer = result ?: "null" }
            override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) { answer = errorCode }
            override fun notImplemented() { answer = "notImplemented" }
        })
        return waitFor("the answer to $method on $channel") { answer }
    }

    private fun engineOf(page: androidx.fragment.app.FragmentActivity) =
        (page.supportFragmentManager.findFragmentByTag("FLUTTER_FRAGMENT") as FlutterFragment).flutterEngine!!

    /** The sign-in page's phone and code steps refuse a wrong code, sign in with the right one and lead home. */
    @Test
    fun codeSignsInAndWrongCodeIsRefused() {
        // a signed-out user who follows a link, or whose session ends, gets the app's sign-in page: one-tap with the
        // SIM's number, where the user picks the other way, the phone-number and code steps
        shadowOf(app.getSystemService(TelephonyManager::class.java)).setLine1Number("+8613800000001")
        AppNavigator.getLoginPlugin().openLoginPage(app)
        val login = Robolectric.buildActivity(LoginActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val oneTap = waitFor("the one-tap page") { shadowOf(login).nextStartedActivityForResult }
        val oneTapPage = Robolectric.buildActivity(PhoneAuthActivity::class.java, oneTap.intent).setup().get()
        oneTapPage.findViewById<View>(R.id.login_change_method).performClick()
        // (the one-tap page's own start is listed first)
        val steps = waitFor("the sign-in steps' screen") { shadowOf(oneTapPage).nextStartedActivity?.takeIf { it.component!!.className == NavigationActivity::class.java.name } }
        val nav = Robolectric.buildActivity(NavigationActivity::class.java, steps).setup().get()
        val phone = waitFor("the phone-number step") { nav.supportFragmentManager.findFragmentByTag(PhoneNumberFragment::class.java.canonicalName) as? PhoneNumberFragment }
        phone.phoneNumberEditText!!.setText("13800000001")
        phone.requireView().findViewById<View>(R.id.next_button).performClick()
        val terms = waitFor("the terms dialog") { phone.childFragmentManager.findFragmentByTag("eulaDialog") as? DialogFragment }
        waitFor("the terms dialog's view") { terms.view }.findViewById<View>(R.id.eulaButton).performClick()
        val code = waitFor("the code step's field") {
            (nav.supportFragmentManager.findFragmentByTag(VerificationCodeFragment::class.java.canonicalName) as? VerificationCodeFragment)
                ?.view?.findViewById<EditText>(R.id.et)
        }

        // the code is checked while a progress shows; a wrong one leaves the user on the code step, signed out
        code.setText("000000")
        nav.supportFragmentManager.executePendingTransactions()
        assertTrue(nav.supportFragmentManager.fragments.any { it is ProgressFragment })
        waitFor("the end of the wrong code's check") { nav.supportFragmentManager.fragments.none { it is ProgressFragment }.takeIf { it } }
        assertFalse(nav.isFinishing)
        assertFalse(UserHelper.isLoggedIn())

        code.setText("246810")
        waitFor("the sign-in steps' end") { nav.isFinishing.takeIf { it } }
        assertEquals("u-1001", UserHelper.getUser().id)
        shadowOf(login).receiveResult(oneTap.intent, shadowOf(nav).resultCode, shadowOf(nav).resultIntent)
        assertEquals(FlutterTransferActivity::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)

        // the signed-in user's start goes home, where the Dart page reads the account's binding: their mobile
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val next: Intent = waitFor("the screen the splash routes to") { shadowOf(splash).nextStartedActivity }
        assertEquals(FlutterHomeActivity::class.java.name, next.component!!.className)
        val home = Robolectric.buildActivity(FlutterHomeActivity::class.java, next).setup().get()
        val binding = dartCall(engineOf(home), BindStatusBridge.BRIDGE_NAME, BindStatusBridge.METHOD_GET_USER_INFO, null)
        assertTrue(binding.toString(), binding.toString().contains("\"mobile\":\"138****0001\""))
    }

    /** The welcome page's Dart side calls the account host through the network plugin. */
    @Test
    fun welcomePageDartCallsReachTheAccountHost() {
        val welcome = Robolectric.buildActivity(FlutterWelcomeActivity::class.java).setup().get()
        val answer = dartCall(engineOf(welcome), "laix.flutter.channel/network", "dispatch", mapOf(
            "path" to "initiate_auth", "baseUrlType" to "account", "httpMethod" to "POST",
            "params" to mapOf("authFlow" to "SMS_CODE", "smsCodeParams" to mapOf("mobile" to "13800000001")))) as Map<*, *>
        assertEquals(200, answer["httpCode"])
        assertTrue(answer["body"].toString(), answer["body"].toString().contains("\"challengeType\":\"SMS_CODE\""))
    }

    /** A Dart POST with no params still goes out (with an empty body) and gets the host's answer. */
    @Test
    fun dartPostWithNoParamsReachesTheAccountHost() {
        signInAtFreshBackend("1001")
        val welcome = Robolectric.buildActivity(FlutterWelcomeActivity::class.java).setup().get()
        val answer = dartCall(engineOf(welcome), "laix.flutter.channel/network", "dispatch", mapOf(
            "path" to "users/token", "baseUrlType" to "account", "httpMethod" to "POST")) as Map<*, *>
        assertEquals(answer.toString(), 200, answer["httpCode"])
        assertTrue(answer["body"].toString(), answer["body"].toString().contains("\"accessToken\""))
    }

    @Test
    fun passwordSignsInAndWrongPasswordIsRefused() {
        val wrong = run(LoginByPassword.LoginByPasswordStep, LoginByPassword("13800000002", "lingo-0000"))
        assertTrue(((wrong as? Right)?.value?.narrow() ?: wrong) is Left)
        val signedIn = run(LoginByPassword.LoginByPasswordStep, LoginByPassword("13800000002", "lingo-1002"))
        assertEquals("u-1002", (((signedIn as Right).value.narrow()) as Right).value.id)
    }

    @Test
    fun refreshRenewsTokensAndSignOutEndsThem() {
        val user = ((run(LoginByPassword.LoginByPasswordStep, LoginByPassword("13800000002", "lingo-1002")) as Right).value.narrow() as Right).value
        val renewed = renew(user.accessToken!!, user.refreshToken!!)
        assertTrue((renewed as Right).value.accessToken != user.accessToken)

        val signedOut = run(SignOut, SignOut(AppIdKind.GRAPE, renewed.value.accessToken!!, renewed.value.refreshToken!!))
        assertTrue(signedOut is Right)
        val refused = renew(renewed.value.accessToken!!, renewed.value.refreshToken!!)
        assertEquals("invalid_grant", ((refused as Left).value.let { (it as? ProcessorException)?.findRootCause() ?: it } as RussellException).code)
    }

    private fun renew(accessToken: String, refreshToken: String): Either<Throwable, AuthenticationResult> {
        var result: Either<Throwable, AuthenticationResult>? = null
        with(RussellEnv) { app.renew(accessToken, refreshToken) { result = it } }
        // the result comes back on the main looper
        return waitFor("the renewed tokens") { result }
    }
}
