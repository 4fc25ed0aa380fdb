package com.liulishuo.lingochamp.videocourse.viewmodel

import android.os.Looper
import backend.signInAtFreshBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** My works, paged by the app's PagingViewModel from the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class VideoWorkListPageModelTest {

    /** The first page starts with the two header slots, then my works; the total counts only the works. */
    @Test
    fun firstPageHasTwoHeaderSlotsThenMyWorks() {
        signInAtFreshBackend()

        val model = VideoWorkListPageModel()
        model.pagedList.observeForever { }
        val until = System.currentTimeMillis() + 180_000
        while (model.pagedList.value == null || model.totalVideoCount.value == null) {
            if (System.currentTimeMillis() > until) throw AssertionError("the works' first page and total never came (waited 3 min)")
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val page = model.pagedList.value!!
        assertEquals(1, model.totalVideoCount.value)
        assertEquals(3, page.size)
        assertEquals(listOf("", ""), page.take(2).map { it.videoWork.id })
        assertTrue(page[2]!!.videoWork.id.isNotEmpty())
    }
}
