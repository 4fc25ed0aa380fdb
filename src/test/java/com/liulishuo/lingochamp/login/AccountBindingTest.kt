package com.liulishuo.lingochamp.login

import android.content.Context
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import backend.signInAtFreshBackend
import com.liulishuo.center.helper.UserHelper
import com.liulishuo.flutter_center.channel.impl.BindStatusBridge
import com.liulishuo.lingochamp.home.activity.FlutterHomeActivity
import com.liulishuo.lingochamp.login.russell.RussellEnv
import com.liulishuo.russell.BindFinal
import com.liulishuo.russell.BindMobileCode
import com.liulishuo.russell.BindMobileSession
import com.liulishuo.russell.ClientConfig
import com.liulishuo.russell.api.generic.GenericAuthContext
import com.liulishuo.russell.bindStep
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Right
import com.liulishuo.russell.ui.BindMobileFragment
import com.liulishuo.russell.ui.BindMobileListener
import com.liulishuo.russell.ui.VerifyCodeFragment
import com.liulishuo.russell.ui.ProgressFragment
import com.liulishuo.russell.ui.R
import com.liulishuo.russell.ui.RegionCode
import com.liulishuo.russell.ui.real_name.BindMobilePromptFragment
import com.liulishuo.russell.ui.real_name.NavigationActivity
import com.liulishuo.russell.ui.real_name.PhoneNumberFragment
import com.liulishuo.russell.ui.real_name.VerificationCodeFragment
import io.flutter.embedding.android.FlutterFragment
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The home's Dart side binds the account through `login_bind`: the login plugin runs RussellEnv, the bind
 * reaches the account host (the stand-in), tells Dart its status on the channel, and `getUserInfo` reads the binding back.
 */
@RunWith(RobolectricTestRunner::class)
class AccountBindingTest {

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

    private fun engineOf(page: FragmentActivity): FlutterEngine =
        (page.supportFragmentManager.findFragmentByTag("FLUTTER_FRAGMENT") as FlutterFragment).flutterEngine!!

    /** Calls [method] on `login_bind` as the Dart side does; the answer, if it comes, is returned by [answer]. */
    private fun dartCall(engine: FlutterEngine, method: String): () -> Any? {
        var answer: Any? = null
        MethodChannel(engine.dartExecutor.dartSide, BindStatusBridge.BRIDGE_NAME).invokeMethod(method, null, object : MethodChannel.Result {
            override fun success(result: Any?) { answer = result }
            override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) { answer = errorCode }
            override fun notImplemented() { answer = "notImplemented" }
        })
        return { answer }
    }

    /** The signed-in home, with the bind statuses that native reports to its Dart side. */
    private fun home(statuses: MutableList<Any?>): FlutterHomeActivity {
        val home = Robolectric.buildActivity(FlutterHomeActivity::class.java).setup().get()
        MethodChannel(engineOf(home).dartExecutor.dartSide, BindStatusBridge.BRIDGE_NAME).setMethodCallHandler { call, result ->
            statuses.add(call.arguments)
            result.success(null)
        }
        return home
    }

    /** bindPhone opens the real-name prompt; a new mobile is bound with its SMS code, a wrong code refused. */
    @Test
    fun bindPhoneChangesTheMobileWithItsCode() {
        signInAtFreshBackend("1001")
        val statuses = mutableListOf<Any?>()
        val home = home(statuses)
        dartCall(engineOf(home), BindStatusBridge.METHOD_BIND_PHONE)

        // the account's real-name status: its bound mobile and the server's message, with a button to change it
        val started = waitFor("the real-name prompt's screen") { shadowOf(home).nextStartedActivityForResult }
        val nav = Robolectric.buildActivity(NavigationActivity::class.java, started.intent).setup().get()
        val prompt = { nav.supportFragmentManager.findFragmentByTag(BindMobilePromptFragment::class.java.canonicalName)?.view }
        val promptedMobile = { prompt()?.findViewById<TextView>(R.id.tv_bind_mobile_prompt_main)?.text?.takeIf { it.isNotEmpty() } }
        assertTrue(waitFor("the prompted mobile", promptedMobile).contains("138****0001"))
        prompt()!!.findViewById<View>(R.id.update_mobile_number).performClick()

        val phone = waitFor("the phone-number step") { nav.supportFragmentManager.findFragmentByTag(PhoneNumberFragment::class.java.canonicalName) as? PhoneNumberFragment }
        waitFor("the phone-number field") { phone.phoneNumberEditText }.setText("13900000009")
        phone.requireView().findViewById<View>(R.id.next_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (phone.childFragmentManager.findFragmentByTag("eulaDialog") as? DialogFragment)?.let { terms ->
            waitFor("the terms dialog's view") { terms.view }.findViewById<View>(R.id.eulaButton).performClick()
        }
        val code = waitFor("the code step's field") {
            (nav.supportFragmentManager.findFragmentByTag(VerificationCodeFragment::class.java.canonicalName) as? VerificationCodeFragment)
                ?.view?.findViewById<EditText>(R.id.et)
        }

        // a wrong code leaves the user on the code step
        code.setText("000000")
        nav.supportFragmentManager.executePendingTransactions()
        waitFor("the end of the wrong code's check") { nav.supportFragmentManager.fragments.none { it is ProgressFragment }.takeIf { it } }
        assertTrue(nav.supportFragmentManager.findFragmentByTag(VerificationCodeFragment::class.java.canonicalName)!!.isVisible)

        // the account's code binds the new mobile: the prompt shows it, and leaving it hands the result back
        code.setText("246810")
        waitFor("the prompt with the new mobile") { promptedMobile()?.takeIf { it.contains("139****0009") } }
        nav.onBackPressed()
        assertTrue(nav.isFinishing)
        shadowOf(home).receiveResult(started.intent, shadowOf(nav).resultCode, shadowOf(nav).resultIntent)
        assertEquals(mapOf("success" to true), waitFor("the bind status told to Dart") { statuses.firstOrNull() })

        val binding = dartCall(engineOf(home), BindStatusBridge.METHOD_GET_USER_INFO)
        assertTrue(waitFor("the answer to getUserInfo", binding).toString(), binding().toString().contains("\"mobile\":\"139****0009\""))
    }

    /** unbindWechat takes the account's WeChat off; the binding then reads as not bound, and a second unbind is refused. */
    @Test
    fun unbindWechatTakesTheAccountOff() {
        signInAtFreshBackend("1001")
        val statuses = mutableListOf<Any?>()
        val home = home(statuses)
        assertTrue(waitFor("the answer to getUserInfo", dartCall(engineOf(home), BindStatusBridge.METHOD_GET_USER_INFO)).toString().contains("\"nickname\":\"Mika\""))

        dartCall(engineOf(home), BindStatusBridge.METHOD_UNBIND_WECHAT)
        assertEquals(mapOf("success" to true), waitFor("the bind status told to Dart") { statuses.firstOrNull() })
        val binding = waitFor("the answer to getUserInfo", dartCall(engineOf(home), BindStatusBridge.METHOD_GET_USER_INFO)).toString()
        assertTrue(binding, binding.contains("\"nickname\":\"${home.getString(LoginStringIds.stringId)}\""))

        dartCall(engineOf(home), BindStatusBridge.METHOD_UNBIND_WECHAT)
        assertEquals(mapOf("success" to false), waitFor("the second bind status told to Dart") { statuses.getOrNull(1) })
    }

    /** The bind code step, recreated with its six digits put back, checks the code once, not twice. */
    @Test
    fun restoredCodeIsCheckedOnce() {
        signInAtFreshBackend("1001")
        BindMobileFragment.env = RussellEnv
        val token = UserHelper.getUser().accessToken
        // the session of a code sent to the new mobile, as the bind dialog's request step gets it
        var session: BindMobileSession? = null
        with(object : ClientConfig by RussellEnv, GenericAuthContext {}) {
            bindStep.genericApi1 { result: Either<Throwable, BindMobileSession> -> session = (result as Right).value }
        }.step1(BindMobileCode("8613900000009", token, false), RuntimeEnvironment.getApplication())
        waitFor("the bind session") { session }

        BindParent.events.clear()
        val page = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        page.get().supportFragmentManager.beginTransaction().add(android.R.id.content, BindParent(), "parent").commitNow()
        val parent = page.get().supportFragmentManager.findFragmentByTag("parent") as BindParent
        parent.childFragmentManager.beginTransaction()
            .add(BindParent.CONTAINER, VerifyCodeFragment().apply { args.session = session; args.token = token }, "verify").commitNow()
        val code = waitFor("the code step's field") { parent.childFragmentManager.findFragmentByTag("verify")?.view?.findViewById<EditText>(R.id.ed_rs_bind_mobile_code) }

        code.setText("000000")
        waitFor("the wrong code's answer") { BindParent.events.takeIf { "error" in it } }
        BindParent.events.clear()
        page.recreate()
        waitFor("the restored code's answer") { BindParent.events.takeIf { "error" in it } }
        assertEquals(listOf("check", "error"), BindParent.events.filter { it == "check" || it == "error" })
    }

    /** A parent of the bind code step, as the bind dialog is: each code check starts with onSessionStart. */
    class BindParent : Fragment(), BindMobileListener {
        companion object {
            const val CONTAINER = 0x7f0e0001
            val events = mutableListOf<String>()
        }
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            FrameLayout(inflater.context).apply { id = CONTAINER }
        override fun onSessionReady(session: BindMobileSession) { events.add("session") }
        override fun onSessionStart() { events.add("check") }
        override fun onBindResponse(response: BindFinal.Response) { events.add("bound") }
        override fun onError(e: Throwable) { events.add("error") }
        override fun showSelector(context: Context, codes: List<RegionCode>, selected: RegionCode, selectedCallback: (RegionCode) -> Unit): () -> Unit = {}
    }
}
