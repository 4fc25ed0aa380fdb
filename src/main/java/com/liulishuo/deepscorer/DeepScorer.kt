/*
 * Wraps a native scorer, reached through JNI, in a start, process, finish and close lifecycle.
 * startScoring creates a native handle from the input and stores it in an atomic field.
 * processAudio and finish pass that handle to native calls and turn a nonzero native error code
 * into an exception. close swaps the handle back to zero and frees it. The companion loads both
 * native libraries when the class is first initialised.
 */
package com.liulishuo.deepscorer

import android.util.Base64
import com.liulishuo.lingoscorer.EndException
import com.liulishuo.lingoscorer.ProcessException
import com.liulishuo.lingoscorer.StartScoreException
import selvovo.ScorerInput
import java.util.concurrent.atomic.AtomicLong

/**
 * the core class is, do scoring operation
 * start, process, end, release, the whole share same scorerPointer
 * just pass the scorerPointer to every jni operation
 */
class DeepScorer(private val input: ScorerInput) {

    /**
     * Zero means not started or already closed. compareAndSet and getAndSet keep a handle from
     * being stored twice or released twice.
     */
    private val scorerPointer: AtomicLong = AtomicLong()

    // start the scoring operation with the input data
    @Throws(StartScoreException::class)
    fun startScoring() {
        val pointer = start(input.data, input.size())
        if (pointer == 0L) {
            // If building the message with the Base64 of the input throws, the shorter message is
            // thrown instead.
            throw try {
                if (null != input.data) {
                    StartScoreException("Start fail, native scorer pointer = 0, inputBase64: ${String(Base64.encode(input.data, Base64.DEFAULT))}, size: ${input.size()}")
                } else {
                    StartScoreException("Start fail, native scorer pointer = 0")
                }
            } catch (exception: Throwable) {
                StartScoreException("Start fail, native scorer pointer = 0")
            }
        }
        // A second start keeps the first handle. The new handle is ended and released, with any
        // error from that ignored, before the call fails.
        if (!scorerPointer.compareAndSet(0, pointer)) {
            runCatching {
                end(pointer)
                release(pointer)
            }
            throw StartScoreException("already started")
        }
    }

    // process the raw audio data
    @Throws(ProcessException::class)
    fun processAudio(audio: ByteArray, size: Int) {
        val pointer = scorerPointer.get()
        if (pointer == 0L) {
            throw ProcessException(-1, "Process fail, native scorer pointer = 0")
        }
        process(pointer, audio, size)
        val code = getErrorCode(scorerPointer.get())
        if (code != 0) {
            val message = getErrorMessage(scorerPointer.get())
            throw ProcessException(code, message)
        }
    }

    // finish stage
    @Throws(EndException::class)
    fun finish(): ByteArray? {
        // The handle stays stored after end, so close must still be called to free it.
        val result = end(scorerPointer.get())
        val code = getErrorCode(scorerPointer.get())
        if (code != 0) {
            val message = getErrorMessage(scorerPointer.get())
            throw EndException(code, message)
        }
        return result
    }

    // release pointer after end
    fun close() {
        // Clearing the handle before release makes a repeated close do nothing.
        val pointer = scorerPointer.getAndSet(0L)
        if (pointer != 0L) {
            release(pointer)
        }
    }

    private external fun start(data: ByteArray?, size: Int): Long

    private external fun process(pointer: Long, data: ByteArray, size: Int): ByteArray?

    private external fun end(pointer: Long): ByteArray?

    private external fun release(pointer: Long)

    private external fun getErrorCode(pointer: Long): Int

    private external fun getErrorMessage(pointer: Long): String

    companion object {

        init {
            System.loadLibrary("delite")
            System.loadLibrary("lingoscorer")
        }
    }

}
