package audio.codec

import app.audio.AudioSink
import com.liulishuo.center.recorder.base.ScoreReport

/**
 * A recorder processor that scores the speech it is given: each buffer of 16-bit PCM goes to
 * [process], and an active end pointer ([isEnded]) ends the recording. After [end], [report]
 * holds the parsed result and [rawReport] the scorer's own bytes.
 */
abstract class ScoreProcessorBase(val config: Config, open var useEndPointer: Boolean) : AudioSink {

    /** What is scored: the scorer's id, the sentence text, and the scorer's extra input (word list, options). */
    class Config(val id: Any?, val text: String?, val extra: Any?) {
        val sentence: String?
            get() = text
    }

    var rawReport: ByteArray? = null
    var endPointActive: Boolean = false

    /** The scorer's own bytes, for the recorder's result. */
    val data: ByteArray?
        get() = rawReport

    /** Whether the end pointer ended the recording. */
    val isAutoStop: Boolean
        get() = endPointActive

    abstract val isEnded: Boolean

    abstract val report: ScoreReport?

    abstract fun process(bytes: ByteArray, length: Int)

    override fun write(audio: ByteArray, len: Int) = process(audio, len)

    override fun isLimitReached(): Boolean = isEnded
}
