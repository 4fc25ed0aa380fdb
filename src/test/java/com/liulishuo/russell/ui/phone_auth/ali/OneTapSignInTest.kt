package com.liulishuo.russell.ui.phone_auth.ali

import android.app.Application
import android.os.Looper
import android.telephony.TelephonyManager
import android.view.View
import android.widget.TextView
import backend.BackendServer
import com.liulishuo.center.helper.UserHelper
import com.liulishuo.lingochamp.login.view.FlutterTransferActivity
import com.liulishuo.lingochamp.login.view.LoginActivity
import com.liulishuo.model.user.User
import com.liulishuo.russell.ui.R
import com.liulishuo.sdk.config.LCAppConfig
import navigation.AppNavigator
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** One-tap sign-in on the app's sign-in page: the SIM's number is shown masked, and a tap signs its account in. */
@RunWith(RobolectricTestRunner::class)
class OneTapSignInTest {
    private val app: Application get() = RuntimeEnvironment.getApplication()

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

    @Test
    fun simNumberSignsInItsAccount() {
        BackendServer.start()
        BackendServer.reset()
        // the app's auth context (LCAuthEnv) reaches the account host of the config, which the start loads
        waitFor("the app's account host from its config") { LCAppConfig.Host.ACCOUNT.url().takeIf { it.startsWith("http") } }
        UserHelper.replaceUser(User())
        val sim = shadowOf(app.getSystemService(TelephonyManager::class.java))
        sim.setLine1Number("+8613800000001")
        sim.setSimOperator("46000")

        AppNavigator.getLoginPlugin().openLoginPage(app)
        val login = Robolectric.buildActivity(LoginActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val oneTap = waitFor("the one-tap page") { shadowOf(login).nextStartedActivityForResult }
        val page = Robolectric.buildActivity(PhoneAuthActivity::class.java, oneTap.intent).setup().get()
        assertEquals("138****0001", page.findViewById<TextView>(R.id.login_title_text).text.toString())

        page.findViewById<View>(R.id.login_button).performClick()
        waitFor("the one-tap page's end after the sign-in") { page.isFinishing.takeIf { it } }
        assertEquals("u-1001", UserHelper.getUser().id)
        shadowOf(login).receiveResult(oneTap.intent, shadowOf(page).resultCode, shadowOf(page).resultIntent)
        assertEquals(FlutterTransferActivity::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)
    }
}
