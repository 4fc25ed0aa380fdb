package com.liulishuo.model.course

import com.liulishuo.center.recorder.base.ScoreReport
import com.liulishuo.sdk.utils.SerializationUtils
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SentenceInfoModelTest {

    @Test
    fun sentenceResultWithIntonationCurvesSurvivesSerialization() {
        val json = """{"overall":80.0,"ref_intonation_curve":{"start":0,"end":2,"vals":[1.5,2.5]},""" +
            """"intonation_curve":{"start":1,"end":3,"vals":[3.0]}}"""
        val model = ScoreReport.gson.fromJson(json, SentenceInfoModel::class.java)

        val back = SerializationUtils.deserialize<SentenceInfoModel>(SerializationUtils.serialize(model))!!

        assertEquals(80.0, back.overall, 0.0)
        assertArrayEquals(doubleArrayOf(1.5, 2.5), back.ref_intonation_curve.vals, 0.0)
        assertEquals(3, back.intonation_curve.end)
    }
}
