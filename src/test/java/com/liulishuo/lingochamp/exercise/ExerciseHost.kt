package com.liulishuo.lingochamp.exercise

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.event2.EventHandler
import com.liulishuo.lingochamp.R
import com.liulishuo.lingochamp.exercise.base.data.ActivityData
import com.liulishuo.lingochamp.exercise.base.data.LessonData
import com.liulishuo.lingochamp.exercise.base.data.answerup.AnswerModel
import com.liulishuo.lingochamp.exercise.base.data.cache.model.PerformanceModel
import com.liulishuo.lingochamp.exercise.base.data.event.CCEvent
import com.liulishuo.lingochamp.exercise.base.ui.ActivityFragmentFactory
import com.liulishuo.lingochamp.exercise.base.ui.BaseCCFragment
import com.liulishuo.lingochamp.exercise.base.ui.BaseDarwinActivity
import com.liulishuo.lingochamp.exercise.base.ui.BaseDispatchAgent
import com.liulishuo.lingochamp.exercise.base.ui.BaseView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.TimeUnit

/**
 * Hosts one exercise as LevelTestActivity does: a BaseDarwinActivity whose dispatch agent opens the
 * activity through ActivityFragmentFactory into cc_fragment_container, with the host's event handler
 * attached; it keeps what reaches the host (the answers handed to the dispatch agent, the events).
 */
class ExerciseHost : BaseDarwinActivity(), BaseView {
    /** What the exercise handed the host's dispatch agent at its end (null until it ends). */
    var answers: List<Any>? = null
    val events = ArrayList<CCEvent>()
    lateinit var fragment: BaseCCFragment<*>

    private val eventHandler = object : EventHandler {
        override fun onActivityEventGenerated(event: CCEvent, callback: Runnable) { events.add(event) }
        override fun onPerformanceGenerated(performanceModel: PerformanceModel, callback: Runnable) {}
    }

    override fun canPause() = false

    fun open(activityData: ActivityData) {
        val page = object : BaseDispatchAgent(listOf(activityData), eventHandler, this@ExerciseHost, this@ExerciseHost) {
            override fun onDataReceived(answers: List<Any>) {
                this@ExerciseHost.answers = answers.toList()
                super.onDataReceived(answers)
            }
        }
        agentCenter.addAgent(page)
        agentCenter.addAgent(progressAgent)
        agentCenter.setCountDownAgent(countDownAgent)
        countDownAgent.duration = activityData.config.countdownDurationMillSecond
        page.start()
    }

    override fun openActivityData(activityData: ActivityData) {
        fragment = ActivityFragmentFactory.createFragment(activityData, activityData.config)
        fragment.activityId = activityData.activityId
        fragment.activityType = activityData.index
        fragment.activityCategory = activityData.category
        fragment.attachEventHandler(eventHandler)
        supportFragmentManager.beginTransaction().replace(R.id.cc_fragment_container, fragment).commitAllowingStateLoss()
    }

    /** Taps the fragment's shown view whose text is [text], as the user's finger would. */
    fun tap(text: String) {
        fun find(v: View): View? = when {
            v.visibility != View.VISIBLE -> null
            v is TextView && v.text.toString() == text -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        var view = find(fragment.requireView())!!
        while (!view.hasOnClickListeners() && view.parent is View) view = view.parent as View
        view.performClick()
        idle()
    }

    /** Idles as [idle] until the host has the exercise's answers; fails if they don't come within 3 min. */
    fun awaitAnswers(): List<Any> {
        val until = System.currentTimeMillis() + 180_000
        while (answers == null)
            if (System.currentTimeMillis() < until) idle(200) else throw AssertionError("the exercise's answers to the host never came (waited 3 min)")
        return answers!!
    }

    val answer get() = answers!!.filterIsInstance<AnswerModel>().single()

    /** The view-end event: the activity event that carries the exercise's score to the host's upload. */
    val viewEnd get() = events.single { it.action == 3 && it.flag == 2 }

    companion object {
        /** Opens the exercise in a new host, then lets it come up ([settle]: idling 2 s unless told otherwise). */
        fun host(lesson: LessonData, type: ActivityData.ActivityDataType, activityIndex: Int = 1, countdownMillis: Long = 0,
                 settle: ExerciseHost.() -> Unit = { idle() }): ExerciseHost {
            val host = Robolectric.buildActivity(ExerciseHost::class.java).setup().get()
            host.open(ActivityData(lesson, type).apply { activityId = "a-$type"; index = activityIndex; config.countdownDurationMillSecond = countdownMillis })
            host.settle()
            return host
        }

        /** Lets the main looper and the players' and recorder's threads run, in real time. */
        fun idle(millis: Long = 2000) {
            repeat((millis / 50).toInt()) {
                Thread.sleep(50)
                ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            }
        }

        /** A silent 16-bit mono WAV of the given length: a lesson's audio that ExoPlayer plays through. */
        fun wav(name: String, millis: Int = 300): String {
            val data = 16 * millis * 2
            val bytes = ByteBuffer.allocate(44 + data).order(ByteOrder.LITTLE_ENDIAN)
                .put("RIFF".toByteArray()).putInt(36 + data).put("WAVEfmt ".toByteArray()).putInt(16)
                .putShort(1).putShort(1).putInt(16000).putInt(32000).putShort(2).putShort(16)
                .put("data".toByteArray()).putInt(data).array()
            return File(RuntimeEnvironment.getApplication().filesDir, name).apply { writeBytes(bytes) }.path
        }
    }
}
