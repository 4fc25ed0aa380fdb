/*
 * Records with a LingoRecorder that feeds both the given scorer session and an Opus encoder, each
 * registered at construction. The report comes from the session's result. The result string is the
 * encoder's output file path, and the path provider and error handler go straight to the encoder.
 */
package recording.scoring

import android.annotation.SuppressLint
import audio.codec.OpusProcessor
import com.liulishuo.engzo.lingorecorder.LingoRecorder
import com.liulishuo.lingochamp.scorer.model.LocalScorerReport
import kotlin.Function1 as Callback2
import scoring.ScorerListener
import scoring.ScorerSession

@SuppressLint("VisibleForTests")
class LocalScoringRecorder<Report : LocalScorerReport>(
    val processor: ScorerSession<Report>,
    lingoRecorder: LingoRecorder = LingoRecorder(),
) : BaseScoringRecorder(lingoRecorder = lingoRecorder), ScorerListener<Report> {
    private val opusProcessor = OpusProcessor()

    init {
        // These ids are the keys under which LingoRecorder holds each processor; OpusRecorder uses
        // the same encoder id.
        lingoRecorder.put("id_local_processor", processor)
        lingoRecorder.put("id_opus_processor", opusProcessor)
    }

    override fun setResultCallback(provider: Function0<String>?) {
        opusProcessor.setOutputPathProvider(provider)
    }

    override fun setErrorCallback(errorHandler: Callback2<Throwable, Unit>?) {
        opusProcessor.setErrorHandler(errorHandler)
    }

    override fun getReport(): Report {
        return processor.getResult()
    }

    override val result: String?
        get() = opusProcessor.getOutputFilePath()
}
