package app.premium

import android.os.Looper
import backend.BackendServer
import backend.signInAtFreshBackend
import com.google.gson.JsonParser
import com.liulishuo.center.helper.UserHelper
import com.liulishuo.flutter_center.channel.impl.PremiumBridge
import com.liulishuo.lingochamp.home.activity.FlutterHomeActivity
import com.liulishuo.model.user.User
import io.flutter.embedding.android.FlutterFragment
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.StandardMethodCodec
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The premium interests that the app keeps up to date, as the home's Dart side reads them. */
@RunWith(RobolectricTestRunner::class)
class PremiumManagerTest {

    private fun waitFor(what: String, done: () -> Boolean) {
        val until = System.currentTimeMillis() + 180_000
        while (!done()) {
            if (System.currentTimeMillis() > until) throw AssertionError("$what never came (waited 3 min)")
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** Plays Dart's side of one premium call and returns its answer. */
    private fun call(dart: BinaryMessenger, method: String, args: String?): Any? {
        var answer: Any? = "unanswered"
        MethodChannel(dart, PremiumBridge.BRIDGE_NAME).invokeMethod(method, args, object : MethodChannel.Result {
            override fun success(result: Any?) { answer = result }
            override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) { answer = errorCode }
            override fun notImplemented() { answer = "notImplemented" }
        })
        waitFor("the answer to $method") { answer != "unanswered" }
        return answer
    }

    @After
    fun signOut() = UserHelper.setCurrentUser(User()) // the granted summary goes with the user

    @Test
    fun interestBoughtAtTheBackendReachesDartAfterTheRefresh() {
        signInAtFreshBackend() // user 1001 learns Japanese and has no interest
        val home = Robolectric.buildActivity(FlutterHomeActivity::class.java).setup().get()
        val dart = (home.supportFragmentManager.findFragmentByTag("FLUTTER_FRAGMENT") as FlutterFragment).flutterEngine.dartExecutor.dartSide
        val events = mutableListOf<String>()
        dart.setMessageHandler("com.lingochamp/interests_event") { m, _ -> events.add(StandardMethodCodec.INSTANCE.decodeEnvelope(m!!).toString()) }
        MethodChannel(dart, "com.lingochamp/interests_event").invokeMethod("listen", null)
        waitFor("Dart's answer that the user has no PC interest") { call(dart, PremiumBridge.METHOD_HAS_PC_INTEREST, """{"result":"JA"}""") == """{"result":false}""" }

        BackendServer.grantInterest("u-1001", "PC", 2, 3)
        MethodChannel(dart, PremiumBridge.BRIDGE_NAME).invokeMethod(PremiumBridge.METHOD_UPDATE_USER_PREMIUM_INFO, null)

        fun japanese() = events.lastOrNull()?.let { JsonParser.parseString(it).asJsonObject.getAsJsonObject("JA") }
        waitFor("the interests event with the granted Japanese PC interest") { japanese()?.get("pc")?.asBoolean == true }
        assertEquals("[2,3]", japanese()?.get("pcLevels").toString())
        assertEquals("""{"result":true}""", call(dart, PremiumBridge.METHOD_HAS_PC_INTEREST, """{"result":"JA"}"""))
    }
}
