package com.liulishuo.center.router

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.util.Base64
import app.config4.AdminConfigHolder
import app.lifecycle.ActivityTracker
import backend.BackendServer
import com.liulishuo.calrivan.NotificationOpenActivity
import com.liulishuo.center.helper.UserHelper
import com.liulishuo.model.user.User
import com.liulishuo.model.user.UserInfoModel
import com.liulishuo.model.user.UserLangModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** §21: a grape://navigate link opens LCRouterActivity, which passes the router's gates and reaches the link's screen through the registered plugins. */
@RunWith(RobolectricTestRunner::class)
class LCRouterTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // the routes here need no backend; one left up by another test would refuse the made-up token
        BackendServer.stop()
        ActivityTracker.activities.clear()
        AdminConfigHolder.putBoolean("guide.bool.showed.privacy_policy", true)
        signIn("EN")
    }

    @After
    fun tearDown() = ActivityTracker.activities.clear()

    private fun signIn(studyLanguage: String) = UserHelper.setCurrentUser(User(accessToken = "at-r-1", refreshToken = "rt-r-1", login = "1001", id = "u-1001",
        userInfoModel = UserInfoModel(userLang = UserLangModel(currLang = studyLanguage))))

    /** Opens the link as the system would, and names each screen started. */
    private fun open(link: String): List<String> {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE).setPackage(app.packageName)
        assertEquals(LCRouterActivity::class.java.name, app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name)
        ActivityTracker.activities.clear()
        Robolectric.buildActivity(LCRouterActivity::class.java, intent).setup()
        return started()
    }

    /** Each screen started since the last call, in order: activity (and Flutter route), or action and data. */
    private fun started(): List<String> {
        shadowOf(Looper.getMainLooper()).idle()
        return generateSequence { shadowOf(app).nextStartedActivity }.map { started ->
            started.component?.shortClassName?.substringAfterLast('.')?.let { if (it == "CommonFlutterActivity") "$it ${started.getStringExtra("BUNDLE_PAGE_ROUTE")}" else it }
                ?: "${started.action} ${started.data}"
        }.toList().reversed()
    }

    @Test
    fun gatesSendToPrivacyOrSignInAndKeepOtherLanguagesAndUnknownLinksOut() {
        AdminConfigHolder.putBoolean("guide.bool.showed.privacy_policy", false)
        assertEquals(listOf("PrivacyActivity"), open("grape://navigate/pt_entrance"))
        AdminConfigHolder.putBoolean("guide.bool.showed.privacy_policy", true)

        UserHelper.setCurrentUser(User())
        assertEquals(listOf("LoginActivity"), open("grape://navigate/pt_entrance"))

        // a Japanese learner's link to an English-only screen, and an English link for a Spanish learner, only wake the app
        signIn("JA")
        assertEquals(listOf("FlutterHomeActivity"), open("grape://navigate/pt_entrance"))
        signIn("ES")
        assertEquals(listOf("FlutterHomeActivity"), open("grape://navigate/message_center?study_language=EN"))

        signIn("EN")
        assertEquals(-1, LCRouter.routeDeepLink("grape://navigate/no_such_page"))
        assertEquals(listOf("SplashActivity"), started())
    }

    @Test
    fun httpsAppLinksAreRewrittenToTheirRoute() {
        for (link in listOf("https://www.example.com/app?deeplink_path=/internal/word_book_list&source=ad", "https://www.example.com/x/app/internal/word_book_list")) {
            ActivityTracker.activities.clear()
            Robolectric.buildActivity(LCRouterActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup()
            assertEquals(link, listOf("WordHomeActivity"), started())
        }
    }

    @Test
    fun wakeUpBringsAnOpenAppToTheFront() {
        ActivityTracker.activities.clear()
        repeat(2) { Robolectric.buildActivity(Activity::class.java).setup() }
        LCRouter.routeDeepLink("grape://navigate/wakeup")
        val wake = shadowOf(app).nextStartedActivity
        // the router's own screen takes it, and closes at once with nothing to route
        assertEquals(LCRouterActivity::class.java.name, app.packageManager.resolveActivity(wake, 0)!!.activityInfo.name)
        assertTrue(Robolectric.buildActivity(LCRouterActivity::class.java, wake).setup().get().isFinishing)
    }

    @Test
    fun aTappedPushOpensTheLinkItCarries() {
        val options = Base64.encodeToString("grape://navigate/pc/course_list?level_index=2".toByteArray(), Base64.NO_WRAP)
        ActivityTracker.activities.clear()
        Robolectric.buildActivity(NotificationOpenActivity::class.java, Intent().putExtra("options", options)).setup()
        assertEquals(listOf("CommonFlutterActivity /pc/course_list?level_index=2&unit_index=0&source_from=push"), started())
    }

    @Test
    fun eachLinkReachesItsScreen() {
        val links = linkedMapOf(
            // native screens
            "pt_entrance" to "PTEntranceActivity",
            "message_center" to "MessageCenterActivity",
            "pre_sale_page" to "CommonFlutterActivity /presale?appLinkUri=grape%3A%2F%2Fnavigate%2Fpre_sale_page",
            "video_course/detail?course_id=c1" to "VideoCourseMainActivity",
            "video_course/library" to "AllVideoCourseActivity",
            "internal/video_course/detail?course_id=c1" to "VideoCourseMainActivity",
            "internal/video_course/library" to "AllVideoCourseActivity",
            "video_course/publish?video_work_id=w1" to "VideoCoursePublishActivity",
            "speak_course/top_select" to "DiscoverCourseListActivity",
            "internal/speak_course/top_select" to "DiscoverCourseListActivity",
            "internal/speak_course/library" to "DiscoverAllCourseActivity",
            "internal/tob/custom_speak_course/library" to "DiscoverTobCustomCourseActivity",
            "internal/speak_course/detail?course_id=c1" to "CourseActivity",
            "internal/video_course/video_work/list" to "UserVideoWorkActivity",
            "internal/learning_record?type=speak" to "StudyRecordActivity",
            "internal/word_book_list" to "WordHomeActivity",
            "internal/customized_plan" to "SpPrePlanActivity",
            "internal/study_plan" to "FlutterStudyPlanActivity",
            "internal/pc_star_map?level_index=1" to "PCLevelUnitsActivity",
            "internal/pt_exercise?is_first=true&enter_from=push&restart=false" to "PTExerciseActivity",
            "internal/pc_level_test?level_id=l1&level=1" to "LevelTestEnterActivity",
            // home tabs
            "home/learn" to "FlutterHomeActivity",
            "home/club" to "FlutterHomeActivity",
            "chat_hall" to "FlutterHomeActivity",
            "wakeup" to "FlutterHomeActivity",
            "chat_channel" to "FlutterHomeActivity",
            "purchase_success" to "FlutterHomeActivity",
            // Flutter pages
            "milestone/detail?milestone_index=2" to "CommonFlutterActivity /milestone/detail?milestone_index=2&unit_index=0&source_from=push",
            "internal/me/settings" to "CommonFlutterActivity /profile/settings",
            "internal/me/edit" to "CommonFlutterActivity /profile/edit",
            "collect/common_email" to "CommonFlutterActivity /collect/email",
            "scholarship/calendar" to "CommonFlutterActivity /scholarship/calendar",
            "internal/ptScoreTable" to "CommonFlutterActivity pt_score_table",
            "alix/home?lesson_id=l1" to "CommonFlutterActivity /alix/home?lesson_id=l1",
            "ai_mate/entrance" to "CommonFlutterActivity ai_mate_entrance",
            "zendesk/article/detail?article_id=7" to "CommonFlutterActivity /zendesk/article_detail?article_id=7&category_id=0",
            "pc/trial/home" to "CommonFlutterActivity pc_trial_course_entrance?trial_course_from=ADS",
            "everyday_sentence/detail?day_key=d1" to "CommonFlutterActivity everyday_sentence_detail?dayKey=d1&source_from=push",
            // web page and browser
            "webview?url=https%3A%2F%2Fwww.example.com%2Fa" to "WebViewActivity",
            "browser?url=https%3A%2F%2Fwww.example.com%2Fb" to "android.intent.action.VIEW https://www.example.com/b",
        )
        links.forEach { (path, screen) -> assertEquals(path, screen, open("grape://navigate/$path").last()) }
    }
}
