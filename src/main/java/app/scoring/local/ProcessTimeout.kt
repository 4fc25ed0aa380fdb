package app.scoring.local

import app.audio.AudioSink
import config.AudioConfig

/**
 * Ends a recording once it holds [duration] ms of audio: the recorder stops when a processor
 * reaches its limit. The duration can be changed before or during a recording.
 */
class ProcessTimeout(private val config: AudioConfig, private var duration: Long) : AudioSink {
    private var bytes = 0L

    fun setDuration(duration: Long) {
        this.duration = duration
    }

    /** Milliseconds of audio written since start. */
    val recordedMillis: Long
        get() = bytes * 8 * 1000 / (config.bitsPerSample.toLong() * config.sampleRate * config.channelCount)

    override fun start() {
        bytes = 0
    }

    override fun write(audio: ByteArray, len: Int) {
        bytes += len
    }

    override fun isLimitReached(): Boolean = recordedMillis >= duration

    override fun end() {}

    override fun release() {}
}
