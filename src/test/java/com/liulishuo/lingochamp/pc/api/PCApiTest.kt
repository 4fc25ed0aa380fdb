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
        assertEquals(listOf("pc-l1" to true, "pc-l2" to true), levels.map { it.id to it.unlocked })

        val level = PCApi.getApi().getLevel(levels[0].id).blockingGet()
        assertEquals(2, level.units.size)
        assertEquals("pc-l1-u1-a", level.getNormalLessonId())
        assertEquals(1, level.getUnitIndexByLessonId("pc-l1-u1-b"))
    }
}
