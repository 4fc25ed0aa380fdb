package com.liulishuo.lingochamp.lt

import app.appcontext.AppContext
import app.common.PerformanceLevel
import com.liulishuo.lingochamp.lt.data.LTResultViewModel
import com.liulishuo.lingochamp.center.base.BaseActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The level-test result clamps the score to 0..100 and names its band. */
@RunWith(RobolectricTestRunner::class)
class LTResultViewModelTest {

    @Test
    fun scoreIsClampedAndBanded() {
        val app = RuntimeEnvironment.getApplication()
        AppContext.init(app)
        val host = BaseActivity()
        fun result(score: Int) = LTResultViewModel(score, host, 2, 3)
        assertEquals(100, result(120).score.value)
        assertEquals(app.getString(PerformanceLevel.EXCELLENT), result(80).performance.value)
        assertEquals(app.getString(PerformanceLevel.GOOD), result(79).performance.value)
        assertEquals(app.getString(PerformanceLevel.WEAK), result(35).performance.value)
        assertEquals(0, result(-5).score.value)
        assertEquals(app.getString(PerformanceLevel.POOR), result(-5).performance.value)
    }
}
