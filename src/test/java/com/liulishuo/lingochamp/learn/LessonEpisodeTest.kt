package com.liulishuo.lingochamp.learn

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.config4.AdminConfigHolder
import app.storage2.StoragePaths
import backend.signInAtFreshBackend
import java.io.File
import com.liulishuo.lingochamp.learn.model.course.AddCourseRequestModel
import com.liulishuo.center.scorer.haveScorerModels
import com.liulishuo.lingochamp.learn.activity.CourseActivity
import com.liulishuo.lingochamp.learn.activity.LessonEpisodeActivity
import com.liulishuo.lingochamp.learn.db.LearnDatabase
import com.liulishuo.lingochamp.learn.dialog.LessonFirstEnterGuideDialog
import com.liulishuo.lingochamp.learn.dialog.TapToRecordGuideDialog
import com.liulishuo.lingochamp.learn.fragment.EpisodePracticeFragment
import com.liulishuo.lingochamp.learn.fragment.LearnSpeakingFragment
import com.liulishuo.lingochamp.learn.fragment.LearnTeachingFragment
import com.liulishuo.lingochamp.learn.api.LearnApi
import com.liulishuo.lingochamp.EpisodeType
import com.liulishuo.lingochamp.report.activity.LessonReportFlutterActivity
import learn.adapter.LessonAdapter
import com.liulishuo.lingochamp.learn.model.course.LessonModel
import com.liulishuo.lingochamp.learn.model.usercourse.UserCourseDetailModel
import com.liulishuo.lingochamp.learn.model.usercourse.UserUnitModel
import com.liulishuo.model.usercourse.UserCourseModel
import com.liulishuo.model.usercourse.MelmeTiaKind
import com.liulishuo.model.usercourse.MelmeTiaLearnStatus
import navigation.AppNavigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord
import kotlin.math.sin

/** A lesson's teaching, its recorded and scored practice, and its challenge, opened from the course screen. */
@RunWith(RobolectricTestRunner::class)
class LessonEpisodeTest {

    private val app get() = RuntimeEnvironment.getApplication()

    private fun waitFor(what: String, done: () -> Boolean) {
        val until = System.currentTimeMillis() + 180_000
        while (!done()) {
            if (System.currentTimeMillis() > until) throw AssertionError("$what never came (waited 3 min)")
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    private fun fragments(activity: FragmentActivity): List<Fragment> {
        fun all(list: List<Fragment>): List<Fragment> = list.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }
        return all(activity.supportFragmentManager.fragments)
    }

    @Before
    fun signedIn() {
        signInAtFreshBackend()
        AdminConfigHolder.put("guide.bool.showed.privacy_policy", true)
        AppNavigator.registerPlugins()
        StoragePaths.createAllDirs()
        AppNavigator.getReportPlugin().closeReport()
        Thread { LearnDatabase.closeDatabase() }.apply { start(); join() }
        shadowOf(app).grantPermissions(android.Manifest.permission.RECORD_AUDIO)
        // the scorer models that the app downloads, and the first lesson's sentence models from its package
        haveScorerModels()
        for (lesson in listOf("sc-101-1", "sc-101-2")) File(StoragePaths.lessonDirPath, "sc-101/$lesson").apply { mkdirs() }.let { dir ->
            listOf("s", "r0", "r1").forEach { File(dir, "$lesson-$it.bin").writeText("model") }
        }
        // the learner on the microphone: a second of voice at 220 Hz, then four seconds of silence
        var phase = 0
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInByteArray(data: ByteArray, offset: Int, size: Int, blocking: Boolean): Int {
                for (i in 0 until size / 2) {
                    val v = if (phase % 80000 < 16000) (8000 * sin(phase * 2 * Math.PI * 220 / 16000)).toInt() else 0
                    phase++
                    data[offset + 2 * i] = v.toByte(); data[offset + 2 * i + 1] = (v shr 8).toByte()
                }
                return size / 2 * 2
            }
        })
    }

    /** Begin study on the course screen, through the first-enter guide, to the lesson's episodes. */
    private fun openFirstLesson(): LessonEpisodeActivity {
        AppNavigator.getLearnPlugin().openLearnPage(app, "sc-101", false)
        val course = Robolectric.buildActivity(CourseActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        waitFor("the course's lessons") { (course.findViewById<RecyclerView>(learn.R.id.rv_course_list)?.adapter?.itemCount ?: 0) > 1 }
        course.findViewById<View>(learn.R.id.btn_begin_study).performClick()
        waitFor("the first-enter guide") { fragments(course).any { it is LessonFirstEnterGuideDialog } }
        fragments(course).first { it is LessonFirstEnterGuideDialog }.requireView().findViewById<View>(learn.R.id.okButton).performClick()
        waitFor("the lesson's episodes screen") { shadowOf(app).peekNextStartedActivity()?.component?.className == LessonEpisodeActivity::class.java.name }
        return Robolectric.buildActivity(LessonEpisodeActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
    }

    @Test
    fun practiceTeachesThenScoresTheRecordedSentence() {
        val lesson = openFirstLesson()
        waitFor("the teaching episode") { fragments(lesson).any { it is LearnTeachingFragment && it.view != null } }
        val practice = fragments(lesson).first { it is EpisodePracticeFragment }.requireView()
        assertEquals("Kippu wo kaitai desu.", practice.findViewById<TextView>(learn.R.id.tv_content_text).text.toString())
        assertEquals("1/2", practice.findViewById<TextView>(learn.R.id.tvPracticeProgress).text.toString())
        practice.findViewById<View>(learn.R.id.btnNext).performClick()

        waitFor("the speaking episode") { fragments(lesson).any { it is LearnSpeakingFragment && it.view != null } }
        val speaking = fragments(lesson).first { it is LearnSpeakingFragment }.requireView()
        waitFor("the tap-to-record guide") { fragments(lesson).any { it is TapToRecordGuideDialog } }
        speaking.findViewById<View>(learn.R.id.btn_record).performClick()
        waitFor("the sentence's score") { speaking.findViewById<TextView>(learn.R.id.tv_score).text.isNotEmpty() }
        val score = speaking.findViewById<TextView>(learn.R.id.tv_score).text.toString().toInt()
        val kept = { java.util.concurrent.Executors.newSingleThreadExecutor().submit<List<Int>> {
            LearnDatabase.getInstance().userActivityDao().findByLessonId("sc-101-1").map { it.score } }.get() }
        waitFor("the kept activity score in the database") { kept().isNotEmpty() }
        assertEquals(listOf(score), kept())
    }

    /** The course screen's lesson [index] taken as a challenge, up to its report page. */
    private fun takeChallenge(index: Int): Pair<CourseActivity, LessonModel> {
        LearnApi.getApi().addMelmeTia(AddCourseRequestModel("sc-101")).blockingGet()
        AppNavigator.getLearnPlugin().openLearnPage(app, "sc-101", false)
        val course = Robolectric.buildActivity(CourseActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        waitFor("the course's lessons") { (course.findViewById<RecyclerView>(learn.R.id.rv_course_list)?.adapter?.itemCount ?: 0) > 1 }
        val lesson = (course.findViewById<RecyclerView>(learn.R.id.rv_course_list).adapter as LessonAdapter).itemList[index]
        LessonEpisodeActivity.startLessonEpisode(course, lesson, EpisodeType.Enum.CHALLENGE, false)
        val episode = Robolectric.buildActivity(LessonEpisodeActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        waitFor("the challenge's report page") { shadowOf(app).peekNextStartedActivity()?.component?.className == LessonReportFlutterActivity::class.java.name }
        assertTrue(episode.isFinishing)
        return course to lesson
    }

    @Test
    fun soloChallengeRecordsEveryLine() {
        takeChallenge(1)
        val report = LessonReportFlutterActivity.getCourseModel()!!.melmeTia!!
        assertEquals("sc-101-2", report.lessonId)
        assertEquals(2, report.sentences.count { it.rawRecord != null })
    }

    @Test
    fun challengeTakesBothRolesThenFinishesTheLessonWithItsReport() {
        val (course, lesson) = takeChallenge(0)
        val report = LessonReportFlutterActivity.getCourseModel()!!.melmeTia!!
        assertEquals(2, report.sentences.count { it.rawRecord != null })
        assertTrue(report.scoreReport.score > 0)
        val learning = LearnApi.getApi().fetchSpeakLearnList(1, 20, MelmeTiaLearnStatus.LEARNING, MelmeTiaKind.NORMAL).blockingGet()
        assertEquals(1, learning.data.single().finishedLessonsCount)

        // opened again, the lesson shows its report, fetched from the server, instead of its episodes
        while (shadowOf(app).nextStartedActivity != null) Unit
        LessonEpisodeActivity.startEpisode(course, lesson)
        waitFor("the lesson's report screen") { shadowOf(app).peekNextStartedActivity() != null }
        val next = shadowOf(app).nextStartedActivity
        assertEquals(next.toString(), "/report/speak_course?source=network&is_tob_custom_course=false", next.getStringExtra("BUNDLE_PAGE_ROUTE"))
        assertEquals(report.scoreReport.score, LessonReportFlutterActivity.getCourseModel()!!.melmeTia!!.scoreReport.score)
    }

    @Test
    fun finishedLessonsOfAUnitNotYetStoredCountTowardsTheCourse() {
        val dao = LearnDatabase.getInstance().userCourseDao()
        val count = java.util.concurrent.Executors.newSingleThreadExecutor().submit<Int> {
            dao.upsertCourse(UserCourseModel(courseId = "sc-101", totalLessonsCount = 2))
            dao.saveDetail(UserCourseDetailModel("sc-101", false, listOf(UserUnitModel("sc-101-u1", false, listOf("sc-101-1"), "sc-101")), listOf()))
            dao.query("sc-101")!!.finishedLessonsCount
        }.get()
        assertEquals(1, count)
    }
}
