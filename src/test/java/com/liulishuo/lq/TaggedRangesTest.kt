package com.liulishuo.lq

import com.liulishuo.relocate.protobuf.ByteString
import com.liulishuo.relocate.protobuf.CodedOutputStream
import java.io.ByteArrayOutputStream
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test

/** A highlight's tagged ranges, read and written back by its GeneratedMessageV3 model. */
class TaggedRangesTest {

    @Test
    fun taggedRangesRoundTrip() {
        val bytes = ByteArrayOutputStream().also { bos ->
            val out = CodedOutputStream.newInstance(bos)
            out.writeString(1, "noun")
            out.writeBytes(2, ByteString.copyFrom(byteArrayOf(0x08, 0x02, 0x10, 0x05)))
            out.writeBytes(2, ByteString.EMPTY)
            out.writeInt32(9, 7) // a field this build does not declare
            out.flush()
        }.toByteArray()

        val ranges = TaggedRanges.parseFrom(bytes)

        assertEquals("noun", ranges.tag)
        assertEquals(2, ranges.rangeCount)
        assertArrayEquals(bytes, ranges.toByteArray())
        assertEquals(ranges, TaggedRanges.parseFrom(ranges.toByteString()))
    }
}
