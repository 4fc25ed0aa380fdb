/*
 * Configures the SimpleRecorder's LingoRecorder with a 30-second process timeout and, if enabled,
 * a whole-recording Opus encoder and a sliced Opus encoder. Callers set the output path provider
 * or slice configuration before recording. Results are read back as the processors' output file
 * paths. Calls touching a disabled processor are skipped, and its result is null.
 */
package recording.scoring

import app.scorer.SimpleRecorder
import app.scoring.local.ProcessTimeout
import audio.codec.OpusProcessor
import audio.codec.OpusSplitProcessor
import com.liulishuo.engzo.lingorecorder.LingoRecorder
import java.util.concurrent.TimeUnit

class OpusRecorder(
    encoderEnabled: Boolean = true, splitEnabled: Boolean = false
) : SimpleRecorder() {
    private var opusProcessor: OpusProcessor? = null
    private var opusSplitProcessor: OpusSplitProcessor? = null

    init {
        // The timeout is built from the recorder's record config and 30 seconds converted to
        // milliseconds.
        recorder.put(
            "id_process_timeout",
            ProcessTimeout(
                recorder.getRecordConfig(),
                TimeUnit.SECONDS.toMillis(30)
            )
        )
        if (encoderEnabled) {
            opusProcessor = OpusProcessor()
            recorder.put(
                "id_opus_processor",
                opusProcessor
            )
        }
        if (splitEnabled) {
            opusSplitProcessor = OpusSplitProcessor()
            opusSplitProcessor?.let {
                recorder.put(
                    "id_opus_split_processor",
                    opusSplitProcessor
                )
            }
        }
    }

    fun setResultCallback(provider: Function0<String>?) {
        opusProcessor?.setOutputPathProvider(
            provider
        )
    }

    /**
     *
     * @param sliceSize opus分段参数
     * @param provider  opus分stop包的path提供者
     * @param opusGenerator 分段 opus 的生成回调
     */
    fun startSplitProcessing(
        sliceSize: Int, provider: Function0<String>?,
        opusGenerator: OpusSplitProcessor.SliceListener
    ) {
        // Does nothing unless the recorder was built with splitEnabled.
        opusSplitProcessor?.setSliceConfig(
            sliceSize,
            provider,
            opusGenerator
        )
    }

    val result: String?
        get() = opusProcessor?.getOutputFilePath()

    val splitResult: String?
        get() = opusSplitProcessor?.getOutputFilePath()

    fun addProcessStopListener(onProcessStopListener: LingoRecorder.OnProcessStopListener) {
        // Forwarded directly to the LingoRecorder held by SimpleRecorder.
        recorder.setOnProcessStopListener(
            onProcessStopListener
        )
    }
}
