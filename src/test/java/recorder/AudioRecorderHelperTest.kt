package recorder

import app.storage.CacheManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.io.File

/** Recording a voice note: the helper records the microphone to the cache's record.wav and stops at its 5 s limit. */
@RunWith(RobolectricTestRunner::class)
class AudioRecorderHelperTest {

    @Test
    fun recordsToTheTempWavUntilTheBitrateLimit() {
        CacheManager.init(RuntimeEnvironment.getApplication())
        var path: String? = null
        var length = -1
        var error: Throwable? = null
        AudioRecorderHelper().startRecording(object : AudioRecorderHelper.RecorderCallback {
            override fun onComplete(path_: String, length_: Int) {
                path = path_
                length = length_
            }

            override fun onCompleteError(err: Throwable?) {
                error = err
            }
        })
        val deadline = System.currentTimeMillis() + 180_000
        while (path == null && error == null) {
            if (System.currentTimeMillis() > deadline) throw AssertionError("the recorder's onComplete never came (waited 3 min)")
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }

        assertNull(error)
        assertEquals(File(CacheManager.TMP, "record.wav").path, path)
        assertTrue("recorded $length ms", length >= 5000)
        // 16 kHz mono 16-bit: 32 bytes a millisecond after the 44-byte header
        assertEquals(44 + length * 32L, File(path!!).length())
    }
}
