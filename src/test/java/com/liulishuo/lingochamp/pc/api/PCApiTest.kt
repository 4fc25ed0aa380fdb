package com.liulishuo.lingochamp.pc.api

import backend.signInAtFreshBackend
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** C10: the premium-course levels, unlocked up to the user's level, and a level's units and lessons. */
@RunWith(RobolectricTestRunner::class)
class PCApiTest {

    @Test
    fun levelsAndTheFirstLessonToLearn() {
        signInAtFreshBackend()

        val levels = PCApi.getApi().levels.blockingGet().levels
        // user 1001 is at level 4
        assertEquals((1..8).map { "pc-l$it" to (it <= 4) }, levels.map { it.id to it.unlocked })

        val level = PCApi.getApi().getLevel(levels[0].id).blockingGet()
        assertEquals(2, level.units.size)
        assertEquals("pc-l1-u1-a", level.getNormalLessonId())
        assertEquals(1, level.getUnitIndexByLessonId("pc-l1-u1-b"))
    }
}
