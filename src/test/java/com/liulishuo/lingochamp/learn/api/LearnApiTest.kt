package com.liulishuo.lingochamp.learn.api

import backend.signInAtFreshBackend
import com.liulishuo.lingochamp.learn.model.course.AddCourseRequestModel
import com.liulishuo.model.usercourse.MelmeTiaKind
import com.liulishuo.model.usercourse.MelmeTiaLearnStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A speaking course added to my courses lists under learning, and is removed once. */
@RunWith(RobolectricTestRunner::class)
class LearnApiTest {

    @Before
    fun signIn() {
        signInAtFreshBackend()
    }

    @Test
    fun addedCourseListsUntilRemoved() {
        val api = LearnApi.getApi()
        api.addMelmeTia(AddCourseRequestModel("sc-101")).blockingGet()

        val learning = api.fetchSpeakLearnList(1, 20, MelmeTiaLearnStatus.LEARNING, MelmeTiaKind.NORMAL).blockingGet()
        assertEquals(listOf("sc-101"), learning.data.map { it.courseId })
        assertEquals(2, learning.data.single().totalLessonsCount)

        api.removeSpeakLearnItem("sc-101").blockingGet()
        assertEquals(0, api.fetchSpeakLearnList(1, 20, MelmeTiaLearnStatus.LEARNING, MelmeTiaKind.NORMAL).blockingGet().total)
        // a course that is not in the list can't be removed
        assertTrue(api.removeSpeakLearnItem("sc-101").test().await().errors().isNotEmpty())
    }
}
