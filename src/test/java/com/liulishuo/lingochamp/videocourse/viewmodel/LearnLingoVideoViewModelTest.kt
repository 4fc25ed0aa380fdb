package com.liulishuo.lingochamp.videocourse.viewmodel

import android.os.Looper
import androidx.lifecycle.LiveData
import backend.signInAtFreshBackend
import com.liulishuo.lingochamp.videocourse.api.VideoCourseApi
import com.liulishuo.lingochamp.videocourse.model.LearnStatus
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** My video learn list, paged by the app's PagingViewModel from the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class LearnLingoVideoViewModelTest {

    @Before
    fun signIn() {
        signInAtFreshBackend()
    }

    private fun <T> LiveData<T>.await(): T {
        observeForever { }
        val until = System.currentTimeMillis() + 180_000
        while (value == null) {
            if (System.currentTimeMillis() > until) throw AssertionError("the learn list's first page never came (waited 3 min)")
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return value!!
    }

    /** A started course lists in progress, with the placement-test entry (12) after it on the first page. */
    @Test
    fun startedCourseListsInProgressWithTestEntry() {
        VideoCourseApi.impl.startLearn("v-201").blockingGet()
        val model = LearnLingoVideoViewModel().apply { learnStatus = LearnStatus.IN_PROGRESS }
        val page = model.pagedList.await()
        assertEquals(listOf(11, 12), page.map { it.type })
        assertEquals("v-201", page[0]!!.courseItem!!.id)
    }

    /** An empty finished list becomes the single "add a course" item (13) and reports the list empty. */
    @Test
    fun emptyListShowsAddCourseItem() {
        val model = LearnLingoVideoViewModel().apply { learnStatus = LearnStatus.FINISHED }
        assertEquals(listOf(13), model.pagedList.await().map { it.type })
        assertEquals(true, model.userCourseEmpty.value)
    }
}
