/*
 * Encodes 16-bit little-endian PCM into an Opus file while also streaming that file out in slices.
 * start creates the file and opens a second read-only handle on it. Each write feeds the encoder
 * and counts input bytes, and once enough bytes have built up, the file bytes past the last read
 * offset are Base64-encoded and posted to the listener on the main thread. end flushes the encoder
 * and emits the final remainder, and release closes both the encoder and the reader.
 */
package audio.codec

import android.os.Handler
import android.os.Looper
import android.util.Base64
import app.audio.AudioSink
import logging.AppLogger
import com.liulishuo.opus.OpusEncoder
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.nio.ByteBuffer
import java.nio.ByteOrder

class OpusSplitProcessor(
    private val sampleRate: Int,
    private val channelCount: Int,
    private val bitRate: Int,
    private var sliceSize: Int,
    private var outputPathProvider: SliceOutputPathProvider?,
    private var sliceListener: SliceListener?,
) : AudioSink {

    /**
     * Bound to the main looper, so listener callbacks always run on the main thread whatever
     * thread calls write.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())
    private var encoder: OpusEncoder? = null
    private var totalBytes: Long = 0
    private var sliceBytes: Long = 0
    /**
     * File offset up to which encoded bytes have already been handed out; each slice starts
     * reading here.
     */
    private var seekPosition: Long = 0
    private var outputFilePath: String? = null
    private var sliceReader: RandomAccessFile? = null
    private var errorHandler: ((Throwable) -> Unit)? = null

    constructor() : this(
        sampleRate = 16000,
        channelCount = 1,
        bitRate = 16000,
        sliceSize = 32000,
        outputPathProvider = null,
        sliceListener = null,
    )

    interface SliceOutputPathProvider {
        fun getOutputPath(): String
    }

    interface SliceListener {
        fun onSliceReady(sliceBase64: String)
    }

    override fun isLimitReached(): Boolean = false

    override fun write(bytes: ByteArray, length: Int) {
        AppLogger.i("OpusSplitProcessor", "flow totalSize ${totalBytes + length}")
        val shorts = ShortArray(length / 2)
        ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer()
            .get(shorts, 0, shorts.size)
        encoder?.writeData(shorts, shorts.size)
        // Emit the newly encoded part of the file once enough input has accumulated
        if (sliceBytes >= sliceSize) {
            generateSliceOpus()
            // The triggering write's own length is not added after the reset. With sliceSize 32000
            // and 3200-byte writes, the count reaches 32000 after ten writes, and the eleventh
            // emits a slice.
            sliceBytes = 0
        } else {
            sliceBytes += length
        }
        totalBytes += length
    }

    // Reads the encoded bytes appended since the last slice and hands them to the listener on the main thread
    private fun generateSliceOpus() {
        try {
            sliceReader?.let { reader ->
                reader.seek(seekPosition)
                // Only bytes appended since the previous slice are read, so each slice continues
                // where the last one stopped.
                val remaining = reader.length() - seekPosition
                AppLogger.i(
                    "OpusSplitProcessor",
                    "generateSliceOpus read fileLength: ${reader.length()} seekPos: $seekPosition remaining :$remaining"
                )
                if (remaining <= 0) {
                    return
                }
                // The whole remainder is read into one buffer sized from the current file length.
                val bufferSize = remaining.toInt()
                val byteArray = ByteArray(bufferSize)
                val len = reader.read(byteArray)
                if (len > 0) {
                    seekPosition += len
                    AppLogger.i(
                        "OpusSplitProcessor",
                        "generateSliceOpus read seekPos: $seekPosition len :$len"
                    )
                }
                // The buffer is encoded on the main thread, after this method has returned.
                handler.post {
                    // NO_WRAP gives one line with no line breaks.
                    val base64Str = Base64.encodeToString(byteArray, Base64.NO_WRAP)
                    sliceListener?.onSliceReady(base64Str)
                }
            }
        } catch (ex: Exception) {
            AppLogger.e("OpusSplitProcessor", "generateSliceOpus $ex")
        }
    }

    // Duration in milliseconds of the 16-bit, 16 kHz, mono PCM written so far
    private val duration: Long
        get() {
            val t = totalBytes * 8.0 * 1000.0
            return (t / 16.0 / 16000.0 / 1.0).toLong()
        }

    fun getOutputFilePath(): String? = outputFilePath

    @Throws(IOException::class)
    fun ensureParentDir(file: File) {
        // Resolving the canonical file can itself throw IOException, and a path with no parent
        // needs no directories.
        val parent = file.canonicalFile.parentFile ?: return
        parent.mkdirs()
        // mkdirs also returns false when the directory already exists, so the result is judged by
        // isDirectory instead.
        if (!parent.isDirectory) {
            throw IOException("Unable to create parent directories of $file")
        }
    }

    override fun end() {
        AppLogger.i("OpusSplitProcessor", "end $duration")
        encoder?.flush()
        // Flushing first pushes the encoder's buffered output into the file, so the last slice
        // includes it.
        generateSliceOpus()
    }

    /**
     * These values take effect only at the next start, which reads the path provider.
     */
    fun setSliceConfig(sliceSize: Int, supplier: (() -> String)?, opusGenerator: SliceListener) {
        this.sliceSize = sliceSize
        outputPathProvider = object : SliceOutputPathProvider {
            override fun getOutputPath(): String {
                return supplier?.invoke() ?: ""
            }
        }
        sliceListener = opusGenerator
    }

    override fun release() {
        AppLogger.i("OpusSplitProcessor", "release")
        encoder?.release()
        encoder = null
        sliceReader?.close()
        sliceReader = null
    }

    override fun start() {
        AppLogger.i("OpusSplitProcessor", "start")
        try {
            encoder = com.liulishuo.opus.OpusEncoder()
        } catch (e: Throwable) {
            // With no handler set, the encoder creation error propagates out of start.
            errorHandler?.invoke(e) ?: throw e
        }
        val output = outputPathProvider?.getOutputPath()
        if (output != null && output.isBlank()) {
            throw IllegalArgumentException("Opus output path is blank")
        }
        outputFilePath = output
        AppLogger.i("OpusSplitProcessor", "opus outputFilePath:$outputFilePath")
        val outputFile = File(outputFilePath)
        ensureParentDir(outputFile)
        if (outputFile.exists()) {
            outputFile.delete()
        }
        encoder?.init({ data -> AppLogger.i("OpusProcessor", "dataLength = ${data.size}") }, sampleRate, channelCount, bitRate)
        val createRet = encoder?.createFile(outputFilePath, sampleRate, channelCount, bitRate)
        if (createRet != null && createRet == 1L) {
            throw IllegalStateException("Create Opus File failed")
        }
        // The reader is opened only after createFile, so it sees the bytes the encoder appends to
        // that same file.
        sliceReader = RandomAccessFile(outputFilePath, "r")
        // All counters reset so a restarted session slices from the start of the new file.
        seekPosition = 0
        sliceBytes = 0
        totalBytes = 0
    }
}
