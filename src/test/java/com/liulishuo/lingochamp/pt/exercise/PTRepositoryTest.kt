package com.liulishuo.lingochamp.pt.exercise

import backend.signInAtFreshBackend
import com.liulishuo.lingochamp.pt.model.PTStartRequestModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Each placement-test start uses one of the user's tries; with none left the start is refused, unless unlimited. */
@RunWith(RobolectricTestRunner::class)
class PTRepositoryTest {

    @Test
    fun startUsesATryUntilNoneIsLeft() {
        signInAtFreshBackend()
        val repository = PTRepository()

        repeat(3) {
            val started = repository.startPt(false, PTStartRequestModel()).blockingGet()
            assertTrue(started.isAvailable())
            assertTrue(started.ptTimestampUsec > 0)
        }
        val refused = repository.startPt(false, PTStartRequestModel()).blockingGet()
        assertFalse(refused.isAvailable())
        assertEquals("UNABLE_TO_GET_ACTIVITIES", refused.status.code)
        assertTrue(repository.startPt(false, PTStartRequestModel(unlimited = true)).blockingGet().isAvailable())
    }
}
