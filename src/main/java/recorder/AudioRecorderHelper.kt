package recorder

import android.util.Log
import app.audio.BitrateMonitor
import app.storage.CacheManager
import com.liulishuo.engzo.lingorecorder.LingoRecorder
import java.io.File

class AudioRecorderHelper {

    private val tag = "AudioRecorderHelper"
    private val timerKey = "timer"
    private var recorder: LingoRecorder? = LingoRecorder()
    // Path of the last successful recording, cleared on error
    private var filePath: String? = null

    init {
        recorder?.put(timerKey, BitrateMonitor(5000L))
    }

    fun startRecording(completeCallback: RecorderCallback) {
        // A start while isRecording() is true only stops; no new recording starts and this callback is never
        // set. With a null recorder every call is skipped and no callback fires.
        if (recorder?.isRecording() == true) {
            stopRecording()
            Log.e(tag, "start recorder when recorder is recording")
        } else {
            // Every recording reuses the same file name in the temp dir.
            val path = CacheManager.TMP + File.separator + "record.wav"
            recorder?.setOnRecordStopListener(object : LingoRecorder.OnRecordStopListener {
                override fun onRecordStop(err: Throwable?, result: LingoRecorder.OnRecordStopListener.Result?) {
                    if (null == err) {
                        // The `!!` assumes the result is present whenever err is null. The
                        // duration is narrowed to Int before it is handed on.
                        Log.d(tag, String.format("filePath = %s duration = %s", path, result!!.getDurationInMills()))
                        completeCallback.onComplete(path, result.getDurationInMills().toInt())
                        // The path is stored only after onComplete returns. A failure clears it,
                        // so a stale path from an earlier run is not kept.
                        filePath = path
                    } else {
                        filePath = null
                        completeCallback.onCompleteError(err)
                    }

                }
            })
            recorder?.start(path)
        }
    }

    fun stopRecording() {
        recorder?.stop()
    }

    interface RecorderCallback {
        fun onComplete(path: String, length: Int)
        fun onCompleteError(err: Throwable?)
    }
}
