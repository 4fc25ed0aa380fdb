package scoring

import app.audio.AudioSink
import com.liulishuo.lingoscorer.LingoScorerBuilder

/**
 * A scoring run fed by the recorder: each recorded buffer is processed, the recording ends once
 * the session says so, and the result is read after end(). The builder makes the scorer at start.
 */
abstract class ScorerSession<T>(open var builder: LingoScorerBuilder) : AudioSink {

    abstract fun process(data: ByteArray, size: Int)

    abstract fun shouldEnd(): Boolean

    abstract fun getResult(): T

    override fun write(audio: ByteArray, len: Int) = process(audio, len)

    override fun isLimitReached(): Boolean = shouldEnd()
}
