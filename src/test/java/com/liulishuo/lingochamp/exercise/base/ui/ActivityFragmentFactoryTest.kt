package com.liulishuo.lingochamp.exercise.base.ui

import android.view.Gravity
import com.liulishuo.lingochamp.exercise.base.data.ActivityConfig
import com.liulishuo.lingochamp.exercise.base.data.ActivityData
import com.liulishuo.lingochamp.exercise.base.data.ActivityData.ActivityDataType
import com.liulishuo.lingochamp.exercise.fill.FillData
import com.liulishuo.lingochamp.exercise.fill.FillFragment
import com.liulishuo.lingochamp.exercise.fill.widget.FillAnswerAreaView.ClickAndDragInfo
import com.liulishuo.lingochamp.exercise.op.OpenQuestionFragment
import com.liulishuo.lingochamp.exercise.op.OpenQuestionLessonData
import com.liulishuo.lingochamp.exercise.present.PresentPicFragment
import com.liulishuo.lingochamp.exercise.present.PresentVideoFragment
import com.liulishuo.lingochamp.exercise.present.PresentVideoLessonData
import com.liulishuo.lingochamp.exercise.present.data.PresentPicLessonData
import com.liulishuo.lingochamp.exercise.present.reading.PresentReadingData
import com.liulishuo.lingochamp.exercise.present.reading.PresentReadingFragment
import com.liulishuo.lingochamp.exercise.rp.RolePlayData
import com.liulishuo.lingochamp.exercise.rp.RolePlayFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The factory opens each type's fragment on its lesson data; a lesson of the wrong kind is refused. */
@RunWith(RobolectricTestRunner::class)
class ActivityFragmentFactoryTest {
    private val config = ActivityConfig()
    private val fill = FillData(ClickAndDragInfo(listOf(ClickAndDragInfo.Word("am", true)), emptyList(), arrayListOf("am")), null, null)

    private fun open(lesson: com.liulishuo.lingochamp.exercise.base.data.LessonData, type: ActivityDataType) =
        ActivityFragmentFactory.createFragment(ActivityData(lesson, type), config).javaClass

    @Test
    fun eachTypeOpensItsOwnFragment() {
        assertEquals(FillFragment::class.java, open(fill, ActivityDataType.CLICK_AND_DRAG))
        assertEquals(RolePlayFragment::class.java, open(RolePlayData("l.png", "r.png", emptyList()), ActivityDataType.ROLE_PLAY))
        assertEquals(OpenQuestionFragment::class.java, open(OpenQuestionLessonData("a1", null, "q.mp3"), ActivityDataType.OPEN_QUESTION))
        assertEquals(PresentReadingFragment::class.java, open(PresentReadingData("a1", 1, "t", "p", null, null), ActivityDataType.PRESENT_READING))
        assertEquals(PresentPicFragment::class.java,
            open(PresentPicLessonData("a1", 1, 1, 0, Gravity.CENTER, "p", emptyList(), emptyList(), null), ActivityDataType.PRESENT_PIC))
        assertEquals(PresentVideoFragment::class.java,
            open(PresentVideoLessonData("a1", 1, 1, "v.mp4", mutableListOf(), null, null, null, null), ActivityDataType.PRESENT_VIDEO))
    }

    @Test
    fun aLessonOfAnotherKindIsRefused() {
        val error = assertThrows(IllegalStateException::class.java) { open(fill, ActivityDataType.ROLE_PLAY) }
        assertEquals("Don't support fragment of type ROLE_PLAY", error.message)
    }
}
