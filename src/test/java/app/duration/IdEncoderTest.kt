package app.duration

import org.junit.Assert.assertEquals
import org.junit.Test
import kotlin.time.DurationUnit

/** The id encoder packs an elapsed value with a low flag bit; the converter changes time units. */
class IdEncoderTest {

    @Test
    fun sequenceAndEndIdsPackTheFlagIntoTheLowBit() {
        assertEquals(10L, IdEncoder.encodeSequence(5, 0))
        assertEquals(11L, IdEncoder.encodeSequence(5, 1))
        assertEquals(11L, IdEncoder.encodeEnd(5))
        // the end id of one value never equals the plain sequence id of the same value
        assertEquals(1L, IdEncoder.encodeEnd(0) - IdEncoder.encodeSequence(0, 0))
    }

    @Test
    fun secondsBecomeMicrosAndUnitsConvertTruncating() {
        assertEquals(3_000_000L, IdEncoder.secondsToMicros(3))
        assertEquals(1L, DurationConverter.convert(1500, DurationUnit.MILLISECONDS, DurationUnit.SECONDS))
        assertEquals(90_000L, DurationConverter.convert(90, DurationUnit.SECONDS, DurationUnit.MILLISECONDS))
    }
}
