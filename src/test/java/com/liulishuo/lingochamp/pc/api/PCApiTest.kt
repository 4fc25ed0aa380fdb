package com.liulishuo.lingochamp.pc.api

import backend.signInAtFreshBackend
import navigation.AppNavigator
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The premium-course levels, unlocked up to the user's level, a level's units and lessons, and the lesson the home shows. */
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

        // the home's shown premium lesson (getShownPCLesson asks the plugin): the first of the user's level
        AppNavigator.registerPlugins()
        val shown = AppNavigator.getPCPlugin().fetchPcLessonLearning().blockingGet()
        assertEquals(3 to "At work", shown.levelIndex to shown.lessonName)
    }
}
