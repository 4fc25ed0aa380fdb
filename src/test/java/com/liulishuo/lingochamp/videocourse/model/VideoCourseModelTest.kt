package com.liulishuo.lingochamp.videocourse.model

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

/** A course, which is Serializable, goes through Java serialization with its lines' takes and its dubbing state. */
@RunWith(RobolectricTestRunner::class)
class VideoCourseModelTest {

    @Test
    fun courseWithTakesAndDubbingStateSurvivesJavaSerialization() {
        val take = VideoSentenceRecordModel(id = "v-201_v-201-s1", score = 80)
        val course = VideoCourseModel(id = "v-201", sententces = listOf(VideoSentenceModel(id = "v-201-s1", record = take)),
            dubStateModel = VideoCourseDubStateModel("v-201", curSentenceIndex = 1))
        val bytes = ByteArrayOutputStream().also { ObjectOutputStream(it).use { out -> out.writeObject(course) } }.toByteArray()
        val back = ObjectInputStream(ByteArrayInputStream(bytes)).readObject() as VideoCourseModel
        assertEquals(80, back.sententces[0].record.score)
        assertEquals(1, back.dubStateModel.curSentenceIndex)
    }
}
