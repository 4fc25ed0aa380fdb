package app.audio

import app.audio.recorder.FileRecorder
import app.recorder.AudioFormat
import config.AudioConfig
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder

/** The recorder's WAV codec: the sink writes a 44-byte PCM header and the file recorder reads the samples back. */
@RunWith(RobolectricTestRunner::class)
class WavRoundTripTest {
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun pcmWrittenAsWavReadsBackWithItsDuration() {
        val path = File(folder.root, "nested/out.wav").path
        val pcm = ByteArray(32000) { (it % 251).toByte() } // one second of 16 kHz mono 16-bit
        val sink = WavFileSink(path, AudioFormat(16000, 1, 16))
        sink.start()
        sink.write(pcm, 20000)
        sink.write(pcm.copyOfRange(20000, 32000), 12000)
        sink.end()
        sink.release()

        val bytes = File(path).readBytes()
        assertEquals(44 + 32000, bytes.size)
        val header = ByteBuffer.wrap(bytes, 0, 44).order(ByteOrder.LITTLE_ENDIAN)
        assertEquals("RIFF", String(bytes, 0, 4))
        assertEquals(36 + 32000, header.getInt(4))
        assertEquals("WAVEfmt ", String(bytes, 8, 8))
        assertEquals(16000, header.getInt(24))
        assertEquals(32000, header.getInt(28)) // byte rate
        assertEquals(32000, header.getInt(40))

        val reader = FileRecorder(path, AudioConfig(16000, 1, 16))
        reader.start()
        val back = ByteArray(32000)
        var read = 0
        val chunk = ByteArray(reader.bufferSize)
        while (true) {
            val n = reader.read(chunk, chunk.size)
            if (n <= 0) break
            System.arraycopy(chunk, 0, back, read, n)
            read += n
        }
        reader.release()
        assertEquals(32000, read)
        assertArrayEquals(pcm, back)
        assertEquals(1000L, reader.duration)
    }

    @Test
    fun bitrateMonitorReachesItsLimitByAudioLength() {
        val monitor = BitrateMonitor(AudioFormat(16000, 1, 16), 500)
        monitor.start()
        monitor.write(ByteArray(15000), 15000) // 468 ms of audio
        assertFalse(monitor.isLimitReached)
        monitor.write(ByteArray(1000), 1000) // 500 ms
        assertTrue(monitor.isLimitReached)
    }
}
