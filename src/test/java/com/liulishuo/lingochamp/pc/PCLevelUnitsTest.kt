package com.liulishuo.lingochamp.pc

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.config4.AdminConfigHolder
import backend.signInAtFreshBackend
import com.liulishuo.lingochamp.pc.activity.PCLevelUnitsActivity
import com.liulishuo.lingochamp.pc.activity.PcLessonCatalogActivity
import com.liulishuo.lingochamp.pc.api.PCApi
import navigation.AppNavigator
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The premium-course level map opens through the registered PCPlugin with the backend's units and lessons; the level's catalogue lists them by unit. */
@RunWith(RobolectricTestRunner::class)
class PCLevelUnitsTest {

    private fun waitFor(what: String, done: () -> Boolean) {
        val until = System.currentTimeMillis() + 180_000
        while (!done()) {
            if (System.currentTimeMillis() > until) throw AssertionError("$what never came (waited 3 min)")
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** The visible texts of every row, each bound by the list's own adapter. */
    private fun texts(list: RecyclerView): List<String> {
        val adapter = list.adapter!!
        return (0 until adapter.itemCount).flatMap { i ->
            val holder = adapter.createViewHolder(list, adapter.getItemViewType(i))
            adapter.bindViewHolder(holder, i)
            listOf(R.id.tv_pc_lesson_pre_name, R.id.tv_pc_lesson_support_kind, R.id.pc_unit_title_tv, R.id.pc_lesson_collect_title_tv)
                .mapNotNull { holder.itemView.findViewById<TextView>(it)?.takeIf { v -> v.visibility == View.VISIBLE }?.text?.toString() }
        }
    }

    @Before
    fun signedIn() {
        signInAtFreshBackend(lang = "EN")
        AdminConfigHolder.put("guide.bool.showed.privacy_policy", true)
        AppNavigator.registerPlugins()
    }

    @Test
    fun levelMapListsTheFirstUnitsLessonsAndItsCatalogue() {
        AppNavigator.getPCPlugin().openPcLesson(RuntimeEnvironment.getApplication(), 0, null, null, false, null)
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val activity = Robolectric.buildActivity(PCLevelUnitsActivity::class.java, intent).setup().get()
        val lessons = { activity.findViewById<RecyclerView>(R.id.rv_unit_lesson) }
        waitFor("the first unit's lessons") { (lessons()?.adapter?.itemCount ?: 0) > 0 }
        assertEquals(listOf("Greetings", "Vocabulary"), texts(lessons()))

        PcLessonCatalogActivity.launch(activity, PCApi.getApi().getLevel("pc-l1").blockingGet())
        val catalog = Robolectric.buildActivity(PcLessonCatalogActivity::class.java,
            shadowOf(activity).nextStartedActivity).setup().get()
        val list = { catalog.findViewById<RecyclerView>(R.id.pc_lesson_catalog_list) }
        waitFor("the catalogue's rows") { (list()?.adapter?.itemCount ?: 0) > 5 }
        assertEquals(listOf("Unit 1", "Presentation", "Practice", "Unit 2", "Presentation", "Level test"), texts(list()))
    }

    @Test
    fun catalogueOfALevelWithOnlyItsTestListsTheTest() {
        AppNavigator.getPCPlugin().openPcLesson(RuntimeEnvironment.getApplication(), 0, null, null, false, null)
        val activity = Robolectric.buildActivity(PCLevelUnitsActivity::class.java,
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup().get()
        waitFor("the first unit's lessons") { (activity.findViewById<RecyclerView>(R.id.rv_unit_lesson)?.adapter?.itemCount ?: 0) > 0 }

        PcLessonCatalogActivity.launch(activity, PCApi.getApi().getLevel("pc-l1").blockingGet().copy(units = emptyList()))
        val catalog = Robolectric.buildActivity(PcLessonCatalogActivity::class.java,
            shadowOf(activity).nextStartedActivity).setup().get()
        val list = { catalog.findViewById<RecyclerView>(R.id.pc_lesson_catalog_list) }
        waitFor("the level test row") { (list()?.adapter?.itemCount ?: 0) > 0 }
        assertEquals(listOf("Level test"), texts(list()))
    }
}
