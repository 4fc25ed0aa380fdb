package com.liulishuo.lingochamp

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import app.appcontext.AppContext
import com.liulishuo.sdk.config.LCAppConfig
import backend.BackendServer
import com.liulishuo.center.helper.UserHelper
import com.liulishuo.center.utils.UserSpCache
import com.liulishuo.flutter_center.channel.impl.UserBridge
import com.liulishuo.grape.R
import com.liulishuo.lingochamp.activity.FlutterWelcomeActivity
import com.liulishuo.lingochamp.activity.PrivacyActivity
import com.liulishuo.lingochamp.activity.SimpleWebActivity
import com.liulishuo.lingochamp.activity.SplashActivity
import com.liulishuo.lingochamp.app.LCApplication
import com.liulishuo.lingochamp.sp.activity.FlutterStudyPlanActivity
import com.liulishuo.lingochamp.sp.activity.SpPrePlanActivity
import com.liulishuo.center.utils.SettingsSync
import com.liulishuo.appconfig.core.AppConfig
import androidx.appcompat.app.AlertDialog
import org.robolectric.shadows.ShadowDialog
import com.liulishuo.lingochamp.home.activity.FlutterHomeActivity
import com.liulishuo.lingochamp.login.view.LoginActivity
import com.liulishuo.lingouploader.PeriodicUploadService
import com.liulishuo.model.user.User
import io.flutter.embedding.android.FlutterFragment
import io.flutter.plugin.common.MethodChannel
import java.util.concurrent.TimeUnit
import navigation.AppNavigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The app's start: the manifest's launcher asks for consent to the privacy policy, and only an agreed
 * policy leads on to the splash screen, on this launch and every later one; its links open in an in-app web page.
 */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Test
    fun appBootsFromTheManifest() {
        assertTrue(app is LCApplication)
        // what LCApplication.onCreate sets up for every screen: the app context and the plugins
        assertEquals(app, AppContext.getContext())
        assertTrue(AppNavigator.getAdminPlugin() is AdminPlugin)
        // and, in the main process, the app's services: the metric uploader among them
        assertEquals(PeriodicUploadService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
    }

    private fun launch(): PrivacyActivity {
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(PrivacyActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(PrivacyActivity::class.java, intent).setup().get()
    }

    private fun tap(activity: PrivacyActivity, id: Int) {
        // a device has been up for longer than the buttons' double-tap window
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        val dialog = activity.supportFragmentManager.findFragmentByTag("privacy_dialog_with_actions") as DialogFragment
        dialog.dialog!!.findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun agreeingOpensSplashNowAndOnLaterLaunches() {
        val first = launch()
        assertNull(shadowOf(first).nextStartedActivity)
        tap(first, R.id.agreeButton)
        assertEquals(SplashActivity::class.java.name, shadowOf(first).nextStartedActivity.component!!.className)
        assertTrue(first.isFinishing)

        val second = launch()
        assertEquals(SplashActivity::class.java.name, shadowOf(second).nextStartedActivity.component!!.className)
        assertNull(second.supportFragmentManager.findFragmentByTag("privacy_dialog_with_actions"))
    }

    @Test
    fun policyLinkOpensInAppWebPage() {
        val activity = launch()
        val dialog = activity.supportFragmentManager.findFragmentByTag("privacy_dialog_with_actions") as DialogFragment
        val description = dialog.dialog!!.findViewById<TextView>(R.id.descriptionView)
        val links = (description.text as Spanned).getSpans(0, description.text.length, ClickableSpan::class.java)
        assertTrue(links.isNotEmpty())
        links[0].onClick(description)
        val web = shadowOf(activity).nextStartedActivity
        assertEquals(SimpleWebActivity::class.java.name, web.component!!.className)
        assertTrue(web.getStringExtra("url")!!.startsWith("https://"))
        assertFalse(activity.isFinishing)
    }

    @Test
    fun rejectingClosesAndAsksAgainNextLaunch() {
        val first = launch()
        tap(first, R.id.tvRejectButton)
        assertNull(shadowOf(first).nextStartedActivity)
        assertTrue(first.isFinishing)

        val second = launch()
        assertNull(shadowOf(second).nextStartedActivity)
        assertTrue(second.supportFragmentManager.findFragmentByTag("privacy_dialog_with_actions") is DialogFragment)
    }

    /** Runs the splash screen until it routes on, and returns the screen it opens. */
    private fun splashOpens(): Intent {
        BackendServer.start()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val until = System.currentTimeMillis() + 180_000
        var next: Intent? = null
        while (next == null) {
            if (System.currentTimeMillis() > until) throw AssertionError("the screen the splash routes to never came (waited 3 min)")
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
            next = shadowOf(splash).nextStartedActivity
        }
        return next
    }

    @Test
    fun signedOutUserIsWelcomed() {
        UserHelper.replaceUser(User())
        val next = splashOpens()
        assertEquals(FlutterWelcomeActivity::class.java.name, next.component!!.className)
        assertEquals("welcome", next.getStringExtra("BUNDLE_PAGE_ROUTE"))
        val welcome = Robolectric.buildActivity(FlutterWelcomeActivity::class.java, next).setup().get()
        val engine = (welcome.supportFragmentManager.findFragmentByTag("FLUTTER_FRAGMENT") as FlutterFragment).flutterEngine

        // the Dart welcome page asks native for the user on its user_info channel: the signed-out one
        var answer: Any? = null
        MethodChannel(engine.dartExecutor.dartSide, UserBridge.BRIDGE_NAME).invokeMethod(UserBridge.METHOD_GET_USER_INFO, null,
            object : MethodChannel.Result {
                override fun success(result: Any?) { answer = result }
                override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) { answer = errorCode }
                override fun notImplemented() { answer = "notImplemented" }
            })
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(answer.toString(), answer.toString().contains("\"login\":\"\""))
    }

    @Test
    fun signedInUserGoesHome() {
        UserHelper.setCurrentUser(User(accessToken = "at-1001", refreshToken = "rt-seed-1001", login = "1001", id = "u-1001"))
        val next = splashOpens()
        assertEquals(FlutterHomeActivity::class.java.name, next.component!!.className)
        val home = Robolectric.buildActivity(FlutterHomeActivity::class.java, next).setup().get()
        assertEquals(Lifecycle.State.RESUMED, home.lifecycle.currentState)
    }

    @Test
    fun signInOnTheWelcomePageKeepsTheUserWithTheirProfileAndSignOutEndsIt() {
        BackendServer.start()
        val until = System.currentTimeMillis() + 180_000
        while (!LCAppConfig.Host.MAIN.url().startsWith("http"))
            if (System.currentTimeMillis() < until) Thread.sleep(20) else throw AssertionError("the app's main host from its config never came (waited 3 min)")
        UserHelper.replaceUser(User())
        val welcome = Robolectric.buildActivity(FlutterWelcomeActivity::class.java).setup().get()
        val engine = (welcome.supportFragmentManager.findFragmentByTag("FLUTTER_FRAGMENT") as FlutterFragment).flutterEngine
        val dart = MethodChannel(engine.dartExecutor.dartSide, UserBridge.BRIDGE_NAME)

        // the Dart welcome page has signed a new account in and hands it to native
        dart.invokeMethod(UserBridge.METHOD_ON_LOGIN_SUCCESS,
            """{"login":"1001","id":"u-1001","accessToken":"at-stale","refreshToken":"rt-seed-1001","isFullNewRegister":true}""")
        val profiled = System.currentTimeMillis() + 180_000
        while (UserHelper.getUser().userInfoModel?.nick == null) {
            if (System.currentTimeMillis() > profiled) throw AssertionError("the signed-in user's profile never came (waited 3 min)")
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(UserHelper.isLoggedIn())
        assertEquals("Mika", UserHelper.getUser().userInfoModel?.nick)
        assertTrue(UserSpCache.isUserInNewbie())

        // signing out from Dart ends the session, and the login page opens once the user's data is cleared
        dart.invokeMethod(UserBridge.METHOD_LOGOUT, null)
        assertFalse(UserHelper.isLoggedIn())
        var next: Intent? = null
        val cleared = System.currentTimeMillis() + 180_000
        while (next == null) {
            if (System.currentTimeMillis() > cleared) throw AssertionError("the login page after signing out never came (waited 3 min)")
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
            next = shadowOf(welcome).nextStartedActivity
        }
        assertEquals(LoginActivity::class.java.name, next!!.component!!.className)
        // the sign-in used the seed's refresh token up: give it back for the next tests
        BackendServer.reset()
    }

    /** A newly registered user starts at the study plan, and the plan that Dart saves ends the newbie start. */
    @Test
    fun newbieStartsAtTheStudyPlanUntilDartSavesOne() {
        UserHelper.setCurrentUser(User(accessToken = "at-1001", refreshToken = "rt-seed-1001", login = "1001", id = "u-1001"))
        UserSpCache.setNewbieForLogin("1001", true)
        assertEquals(SpPrePlanActivity::class.java.name, splashOpens().component!!.className)

        val controller = Robolectric.buildActivity(FlutterStudyPlanActivity::class.java).setup()
        val engine = (controller.get().supportFragmentManager.findFragmentByTag("FLUTTER_FRAGMENT") as FlutterFragment).flutterEngine
        MethodChannel(engine.dartExecutor.dartSide, UserBridge.BRIDGE_NAME).invokeMethod(UserBridge.METHOD_UPDATE_STUDY_PLAN,
            """{"studyDailyRemind":true,"studyDailyRemindAt":72000}""")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(SettingsSync.studyDailyRemind)
        assertFalse(UserSpCache.isUserInNewbie())
        // the splash's session check used the seed's refresh token up: give it back for the next tests
        BackendServer.reset()
        controller.destroy()
    }

    /** A config loaded for another environment than the app runs in asks the user to restart. */
    @Test
    fun changedEnvironmentAsksForRestart() {
        // a screen is up to show the dialog on
        val screen = Robolectric.buildActivity(SimpleWebActivity::class.java,
            Intent(app, SimpleWebActivity::class.java).putExtra("url", "https://www.example.com/")).setup()
        val environment = AppConfig.internalEnv.environmentName!!
        try {
            AppConfig.switchEnvironment("env-elsewhere")
            val until = System.currentTimeMillis() + 180_000
            while (ShadowDialog.getLatestDialog() !is AlertDialog) {
                if (System.currentTimeMillis() > until) throw AssertionError("the restart dialog never came (waited 3 min)")
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            assertTrue(dialog.isShowing)
            assertFalse(shadowOf(dialog).isCancelable)
        } finally {
            // back to the app's own environment, and no screen is left for the app to ask on in later tests
            AppConfig.switchEnvironment(environment)
            screen.destroy()
        }
    }
}
