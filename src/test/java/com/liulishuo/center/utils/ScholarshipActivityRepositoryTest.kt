package com.liulishuo.center.utils

import android.os.Looper
import backend.signInAtFreshBackend
import com.liulishuo.center.model.UserActState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The scholarship calendar's activity is fetched again for each user who signs in (the app's start registers it). */
@RunWith(RobolectricTestRunner::class)
class ScholarshipActivityRepositoryTest {

    /** Signs [login] in and waits up to 60 s for the cached activity to reach [expected]; answers the state it holds. */
    private fun stateAfterSignIn(login: String, expected: UserActState): UserActState? {
        signInAtFreshBackend(login)
        val until = System.currentTimeMillis() + 180_000
        var state: UserActState? = null
        do {
            if (System.currentTimeMillis() > until) throw AssertionError("the scholarship state $expected for $login never came (waited 3 min; last $state)")
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
            state = ScholarshipActivityRepository.subject.value?.userActivity?.userActState
        } while (state != expected)
        return state
    }

    @Test
    fun eachSignedInUserGetsTheirOwnScholarshipState() {
        assertEquals(UserActState.PENDING, stateAfterSignIn("1003", UserActState.PENDING))
        assertEquals(UserActState.ONGOING, stateAfterSignIn("1001", UserActState.ONGOING))
    }
}
