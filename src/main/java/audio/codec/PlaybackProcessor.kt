package audio.codec

import app.audio.WavFileSink
import app.recorder.AudioFormat

/**
 * Keeps the take for playback: the recorded 16 kHz mono 16-bit audio is written as a WAV file to
 * [filePath].
 */
class PlaybackProcessor(val filePath: String) : WavFileSink(filePath, AudioFormat())
