package com.liulishuo.lingochamp.videocourse.viewmodel

import android.os.Looper
import backend.signInAtFreshBackend
import com.liulishuo.lingochamp.videocourse.model.DifficultLevelModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The video library, paged by the app's PagingViewModel from the backend stand-in, with its filters. */
@RunWith(RobolectricTestRunner::class)
class AllVideoListViewModelTest {

    private fun waitFor(what: String, done: () -> Boolean) {
        val until = System.currentTimeMillis() + 180_000
        while (!done()) {
            if (System.currentTimeMillis() > until) throw AssertionError("$what never came (waited 3 min)")
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** The first page lists every course and loads the filters, each led by its "all" entry; a chosen level narrows the list. */
    @Test
    fun libraryListsAllThenTheChosenLevel() {
        signInAtFreshBackend()

        val model = AllVideoListViewModel()
        model.pagedList.observeForever { }
        waitFor("the first page and the filters") { model.pagedList.value != null && model.getCategories().value != null }
        assertEquals(setOf("v-201", "v-202"), model.pagedList.value!!.map { it.id }.toSet())
        assertEquals(listOf("", "daily", "travel"), model.getCategories().value!!.map { it.id })
        assertEquals(listOf("", "ja-n5", "ja-n4", "ja-n3"), model.getDifficultLevels().value!!.map { it.id })

        val first = model.pagedList.value
        model.selectedLevels.value = listOf(DifficultLevelModel("ja-n5"))
        model.refresh()
        waitFor("the page for the chosen level") { model.pagedList.value !== first && model.pagedList.value != null }
        assertEquals(listOf("v-202"), model.pagedList.value!!.map { it.id })
    }
}
