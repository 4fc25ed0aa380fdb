/*
 * Encodes a stream of raw 16-bit little-endian PCM into one Opus file, acting as an audio sink
 * with a start, write, end and release lifecycle. start creates the encoder, takes the output path
 * from the provider, clears any old file and opens the new one. Each write converts bytes to
 * samples for the encoder and adds to a running byte count, from which the duration is derived.
 * end flushes the encoder and release frees it, after which writes do nothing until start runs
 * again.
 */
package audio.codec

import app.audio.AudioSink
import logging.AppLogger
import com.liulishuo.opus.OpusEncoder
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder

class OpusProcessor(
    private val sampleRate: Int,
    private val channelCount: Int,
    private val bitRate: Int,
    private var outputPathProvider: OutputPathProvider?
) : AudioSink {

    private var encoder: OpusEncoder? = null
    private var totalBytes = 0L
    private var outputFilePath: String? = null
    private var errorHandler: ((Throwable) -> Unit)? = null

    constructor() : this(16000, 1, 16000, null)

    interface OutputPathProvider {
        fun getOutputPath(): String
    }

    override fun isLimitReached(): Boolean = false

    override fun write(bytes: ByteArray, length: Int) {
        AppLogger.i("OpusProcessor", "flow totalSize ${totalBytes + length}")
        // Two bytes make one sample, and an odd trailing byte is dropped; for example, length 3201
        // gives 1600 samples.
        val shorts = ShortArray(length / 2)
        ByteBuffer.wrap(bytes)
            .order(ByteOrder.LITTLE_ENDIAN)
            .asShortBuffer()
            .get(shorts, 0, shorts.size)
        encoder?.writeData(shorts, shorts.size)
        totalBytes += length
    }

    // Duration in milliseconds of the 16-bit, 16 kHz, mono PCM written so far
    val duration: Long
        get() {
            // Example: 32000 bytes gives 32000 × 8 × 1000 / 16 / 16000 = 1000 ms.
            val t = totalBytes * 8.0 * 1000.0
            return (t / 16.0 / 16000.0 / 1.0).toLong()
        }

    fun getOutputFilePath(): String? = outputFilePath

    override fun end() {
        AppLogger.i("OpusProcessor", "end $duration")
        encoder?.flush()
    }

    fun setErrorHandler(handler: ((Throwable) -> Unit)?) {
        errorHandler = handler
    }

    /**
     * A null supplier yields an empty path, which start then rejects as blank.
     */
    fun setOutputPathProvider(supplier: (() -> String)?) {
        outputPathProvider = object : OutputPathProvider {
            override fun getOutputPath(): String {
                return supplier?.invoke() ?: ""
            }
        }
    }

    override fun release() {
        AppLogger.i("OpusProcessor", "release")
        encoder?.release()
        encoder = null
    }

    override fun start() {
        AppLogger.i("OpusProcessor", "start")
        try {
            encoder = com.liulishuo.opus.OpusEncoder()
        } catch (e: Throwable) {
            // On failure the encoder stays null, so every later encoder call through the safe-call
            // operator does nothing.
            errorHandler?.invoke(e)
        }
        val path = outputPathProvider?.getOutputPath()
        // A missing or blank path is rejected here.
        if (path == null || path.isBlank()) {
            throw IllegalArgumentException("Opus output path is missing or blank")
        }
        outputFilePath = path
        AppLogger.i("OpusProcessor", "opus outputFilePath:$outputFilePath")
        val outputFile = File(outputFilePath)
        createParentDirs(outputFile)
        // Any old file at the path is removed so the encoder writes a new file rather than adding
        // to old data.
        if (outputFile.exists()) {
            outputFile.delete()
        }
        encoder?.init({ data -> AppLogger.i("OpusProcessor", "dataLength = ${data.size}") }, sampleRate, channelCount, bitRate)
        val createRet = encoder?.createFile(outputFilePath, sampleRate, channelCount, bitRate)
        // A return of 1 counts as failure, while a null result, meaning there is no encoder, is
        // not treated as an error.
        if (createRet != null && createRet == 1L) {
            throw IllegalStateException("Create Opus File failed")
        } else {
            totalBytes = 0
        }
    }
}
