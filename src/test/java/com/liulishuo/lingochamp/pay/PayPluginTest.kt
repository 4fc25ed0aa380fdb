package com.liulishuo.lingochamp.pay

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import backend.signInAtFreshBackend
import com.liulishuo.lingochamp.pay.ui.PayActivity
import kotlinx.coroutines.runBlocking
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

/** The pay plugin, as the app registers it, opens the pay page for a package and answers first-purchase and group questions. */
@RunWith(RobolectricTestRunner::class)
class PayPluginTest {

    @Before
    fun signIn() {
        signInAtFreshBackend()
        AppNavigator.registerPlugins()
    }

    @Test
    fun payFlowOpensThePayPageWithThePackage() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        AppNavigator.getPayPlugin().startPayFlow(activity, "pkg-pc-month", "test")
        // the package is fetched off the main thread; the pay page opens on it
        val until = System.currentTimeMillis() + 180_000
        var started: Intent? = null
        while (started == null) {
            if (System.currentTimeMillis() > until) throw AssertionError("the pay page never opened (waited 3 min)")
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
            started = shadowOf(activity).nextStartedActivity
        }
        assertEquals(PayActivity::class.java.name, started!!.component!!.className)
        assertEquals("pkg-pc-month", started.getStringExtra("extra.upc"))
        assertEquals(listOf("ALIPAY", "WECHAT"), started.getStringArrayExtra("extra.mode")!!.toList())
    }

    @Test
    fun cancelledAlipayAnswersTheWaitingCaller() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var paid: Boolean? = null
        AppNavigator.getPayPlugin().setCallback { paid = it }
        AppNavigator.getPayPlugin().startPayFlow(activity, "pkg-pc-month", "test")
        val until = System.currentTimeMillis() + 180_000
        var started: Intent? = null
        while (started == null) {
            if (System.currentTimeMillis() > until) throw AssertionError("the pay page never opened (waited 3 min)")
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
            started = shadowOf(activity).nextStartedActivity
        }
        val pay = Robolectric.buildActivity(PayActivity::class.java, started).setup().get()
        // Alipay is preselected; the Alipay stand-in answers cancelled
        pay.findViewById<View>(PayViewIds.payButton).performClick()
        val answered = System.currentTimeMillis() + 180_000
        while (paid == null) {
            if (System.currentTimeMillis() > answered) throw AssertionError("the pay result never came to the waiting caller (waited 3 min)")
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(false, paid)
        assertTrue(pay.isFinishing)
    }

    @Test
    fun firstPurchaseAndGroupCode() = runBlocking {
        val plugin = AppNavigator.getPayPlugin()
        assertTrue(plugin.getFirstBuyInfo(RuntimeEnvironment.getApplication(), "pkg-pc-year"))
        assertFalse(plugin.getFirstBuyInfo(RuntimeEnvironment.getApplication(), "pkg-pc-month"))
        assertEquals("JOIN-4711", plugin.getGroupInfo(RuntimeEnvironment.getApplication()))
    }
}
