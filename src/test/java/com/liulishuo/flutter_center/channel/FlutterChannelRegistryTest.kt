package com.liulishuo.flutter_center.channel

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import backend.BackendServer
import backend.signInAtFreshBackend
import account.LcAccount
import com.liulishuo.center.helper.UserHelper
import com.liulishuo.center.task.Const.DialogShownPage
import com.liulishuo.flutter_center.channel.impl.AudioFlutterBridge
import com.liulishuo.flutter_center.channel.impl.CommonFlutterBridge
import com.liulishuo.flutter_center.channel.impl.LuckyBagBridge
import com.liulishuo.lingochamp.home.activity.FlutterHomeActivity
import com.liulishuo.lingochamp.home.dialog.HomeDialogController
import com.liulishuo.model.user.User
import io.flutter.embedding.android.FlutterFragment
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodChannel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowNetworkCapabilities
import com.liulishuo.center.db.DirtyBodyDatabase
import com.liulishuo.data_event.DataEventGlobal
import com.liulishuo.data_event.Session
import com.liulishuo.flutter_center.channel.impl.DataEventBridge
import java.util.concurrent.Callable
import java.util.concurrent.Executors

/** The home's Dart pages call native on the channels that FlutterChannelRegistry registers on every Flutter page. */
@RunWith(RobolectricTestRunner::class)
class FlutterChannelRegistryTest {

    private lateinit var dart: BinaryMessenger

    @Before
    fun openHome() {
        // nothing here needs the backend; one left running by another test would refuse the made-up token
        BackendServer.stop()
        UserHelper.setCurrentUser(User(accessToken = "at-c-1", refreshToken = "rt-c-1", login = "1001", id = "u-1001"))
        val home = Robolectric.buildActivity(FlutterHomeActivity::class.java).setup().get()
        val engine = (home.supportFragmentManager.findFragmentByTag("FLUTTER_FRAGMENT") as FlutterFragment).flutterEngine
        dart = engine.dartExecutor.dartSide
    }

    @After
    fun dropGuest() = UserHelper.setGuestRes(null)

    /** The details of the last error answer. */
    private var errorDetails: Any? = null

    /** Calls as Dart does and waits for the answer. */
    private fun call(method: String, args: String?, channel: String = CommonFlutterBridge.BRIDGE_NAME): Any? {
        var answer: Any? = "none"
        MethodChannel(dart, channel).invokeMethod(method, args, object : MethodChannel.Result {
            override fun success(result: Any?) { answer = result }
            override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {
                answer = "$errorCode: $errorMessage"
                this@FlutterChannelRegistryTest.errorDetails = errorDetails
            }
            override fun notImplemented() { answer = "notImplemented" }
        })
        val until = System.currentTimeMillis() + 180_000
        do {
            if (System.currentTimeMillis() > until) throw AssertionError("the answer to $method on $channel never came (waited 3 min)")
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        } while (answer == "none")
        return answer
    }

    /** The tab the user opens is the page that the home's pop-ups are matched against. */
    @Test
    fun clickedTabIsThePageTheHomeDialogsFollow() {
        call(CommonFlutterBridge.METHOD_CLICK_TAB, """{"result":"page_me"}""")
        assertEquals(DialogShownPage.ME, HomeDialogController.getInstance().currentPage)
    }

    /** A guest account that Dart made signs the app's calls until a user signs in. */
    @Test
    fun guestInfoGivesTheGuestTokenToTheAppsCalls() {
        UserHelper.replaceUser(User())
        assertEquals("{\"result\":true}", call(CommonFlutterBridge.METHOD_UPDATE_GUEST_INFO,
            """{"accessToken":"at-guest-7","isNewRegister":true,"login":"g-7"}"""))
        assertEquals("at-guest-7", UserHelper.getAccessToken())
    }

    /** What Dart persists is read back, and gone once cleared. */
    @Test
    fun persistedValueIsReadBackUntilCleared() {
        call(CommonFlutterBridge.METHOD_PERSISTENCE_SET, """{"key":"draft","content":"hello"}""")
        assertEquals("{\"result\":true}", call(CommonFlutterBridge.METHOD_PERSISTENCE_CONTAINS, """{"result":"draft"}"""))
        assertEquals("{\"key\":\"draft\",\"content\":\"hello\"}", call(CommonFlutterBridge.METHOD_PERSISTENCE_GET, """{"result":"draft"}"""))
        call(CommonFlutterBridge.METHOD_PERSISTENCE_CLEAR, """{"result":"draft"}""")
        assertEquals("{\"result\":false}", call(CommonFlutterBridge.METHOD_PERSISTENCE_CONTAINS, """{"result":"draft"}"""))
    }

    /** The device and install properties that Dart asks to report are taken by the backend for the signed-in user. */
    @Test
    fun userPropertiesAreReportedForTheSignedInUser() {
        signInAtFreshBackend()
        assertNull(call(CommonFlutterBridge.METHOD_PUT_USER_GRAY, null))
    }

    /** The lucky draw's result clears the lucky bag's mark. */
    @Test
    fun luckyDrawResultClearsTheLuckyBag() {
        LcAccount.instance.put("sp.bool.luck_bag", true)
        assertNull(call("luckyDrawResult", """{"description":"10 coins"}""", LuckyBagBridge.BRIDGE_NAME))
        assertFalse(LcAccount.instance.getBoolean("sp.bool.luck_bag", true))
    }

    /** Dart asks for a sound effect's address and plays it; the player's states come back to Dart. */
    @Test
    fun soundEffectThatDartPlaysReportsPlayingThenEnd() {
        val audio = AudioFlutterBridge.AUDIO_PLAY_BRIDGE_NAME
        val states = mutableListOf<String>()
        MethodChannel(dart, audio).setMethodCallHandler { c, r -> states.add(c.arguments.toString()); r.success(null) }
        val uri = call(AudioFlutterBridge.METHOD_GET_SOUND_EFFECT_URI, """{"result":"COIN"}""", audio)
        assertEquals("{\"result\":\"asset:///audio/coin.aac\"}", uri)

        call(AudioFlutterBridge.METHOD_AUDIO_PLAY, """{"url":"asset:///audio/coin.aac","rate":1.0}""", audio)
        val until = System.currentTimeMillis() + 180_000
        while (states.none { it.contains("\"state\":2") }) {
            if (System.currentTimeMillis() > until) throw AssertionError("the player's end state (2) never came to Dart (waited 3 min; states $states)")
            Thread.sleep(50)
            org.robolectric.shadows.ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS)
        }
        assertEquals(listOf(1, 2), states.map { Regex("\"state\":(\\d)").find(it)!!.groupValues[1].toInt() }.distinct().filter { it != 4 })
        assertTrue(states.toString(), states.any { it.contains("coin.aac") && it.contains("\"state\":1") })
    }

    /** The upgrade button opens the device maker's app store, on the web where no store app is installed. */
    @Test
    fun upgradeOpensTheMakersAppStore() {
        ShadowBuild.setManufacturer("Xiaomi")
        assertNull(call(CommonFlutterBridge.JUMP_TO_APP_UPGRADE, null))
        val app = RuntimeEnvironment.getApplication()
        val store = shadowOf(app).nextStartedActivity
        assertNull(store.`package`)
        assertEquals("https://app.mi.com/details?id=${app.packageName}", store.dataString)
    }

    /** A call that the native side fails on is answered with the bridges' error code and message, and the exception's stack trace. */
    @Test
    fun failedCallIsAnsweredWithAnErrorCodeAndMessage() {
        assertEquals("1000: Native invoke error", call(DataEventBridge.METHOD_UPLOAD_SESSION,
            """{"kind":"PC_MISTAKE","bussinessKind":"NO_SUCH_BUSINESS"}""", DataEventBridge.BRIDGE_NAME))
        val trace = errorDetails as String
        assertTrue(trace, trace.startsWith("java.lang.reflect.InvocationTargetException")
            && trace.contains("Caused by: java.lang.IllegalArgumentException: No enum constant") && trace.contains("NO_SUCH_BUSINESS")
            && trace.contains("at com.liulishuo.flutter_center.channel.impl.DataEventBridge.uploadSession("))
    }

    private val background = Executors.newSingleThreadExecutor() // Room refuses the main thread
    private fun stored() = background.submit(Callable {
        DirtyBodyDatabase.openDatabase().dataEventDao().queryRecentEvents(DataEventGlobal.Kind.SESSION.value, 100)
    }).get()

    private fun finishMistakeReview() {
        background.submit { DirtyBodyDatabase.clearAllDirtyBodies() }.get()
        assertNull(call(DataEventBridge.METHOD_UPLOAD_SESSION, """{"kind":"PC_MISTAKE","bussinessKind":"PREMIUM_COURSE_MISTAKE",
            "activityID":"42","levelID":"l1","unitID":"u1","lessonID":"pc-l1-u1-a","duration":30.0,"activityType":1}""",
            DataEventBridge.BRIDGE_NAME))
        val until = System.currentTimeMillis() + 180_000
        while (stored().isEmpty())
            if (System.currentTimeMillis() < until) Thread.sleep(20) else throw AssertionError("the kept mistake-review session never came (waited 3 min)")
    }

    /** A mistake review that Dart finishes is kept as a premium-course mistake session for upload. */
    @Test
    fun finishedMistakeReviewIsKeptAsASession() {
        finishMistakeReview()
        val session = Session.ADAPTER.decode(stored().single().data).lingochamp_session!!
        assertEquals(Session.LingochampSession.SessionType.PCMISTAKE, session.session_type)
        assertEquals(42L, session.pc_mistake!!.id)
        assertEquals("l1", session.pc_mistake.level_id)
    }

    /** Once Dart asks, the upload worker (through WorkManager) sends the kept session to the backend, which drops it here. */
    @Test
    fun keptSessionIsSentByTheUploadWorker() {
        signInAtFreshBackend()
        // the phone is online: its network is validated, as the worker's network constraint asks
        val network = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        shadowOf(network).setNetworkCapabilities(network.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) })
        finishMistakeReview()
        assertNull(call(DataEventBridge.METHOD_UPLOAD_IMMEDIATELY, null, DataEventBridge.BRIDGE_NAME))
        val until = System.currentTimeMillis() + 180_000
        while (stored().isNotEmpty()) {
            if (System.currentTimeMillis() > until) throw AssertionError("the upload worker's sending of the kept session never came (waited 3 min)")
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50)
        }
        assertEquals(0, stored().size)
        assertEquals(1, BackendServer.kept("u-1001", "dataEvents")!!.asJsonArray.size())
    }
}
