package com.liulishuo.lingochamp.exercise

import com.liulishuo.core_course.ActivityType
import com.liulishuo.lingochamp.exercise.base.data.ActivityData.ActivityDataType
import com.liulishuo.lingochamp.exercise.present.reading.PresentReadingData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Presentations (E19): the passage is shown with its audio, and the user's Submit ends it at the host, with no answer to judge. */
@RunWith(RobolectricTestRunner::class)
class PresentationExerciseTest {
    @Test
    fun readingEndsAtTheHostOnSubmit() {
        val data = PresentReadingData("a1", 1, "A new neighbour", "Tom lives next door.", null, ExerciseHost.wav("p.wav"))
        val host = ExerciseHost.host(data, ActivityDataType.PRESENT_READING, ActivityType.Enum.PRESENT_PRACTICE.value)
        assertEquals(null, host.answers)
        host.tap("Submit")
        assertEquals(emptyList<Any>(), host.answers)
        assertEquals(0f, host.viewEnd.score)
    }
}
