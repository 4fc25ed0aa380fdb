/*
 * Scores a spoken sentence on the device. start prepares assets for the user's study language,
 * then creates and starts the scorer and an end-point detector. process feeds 16-bit little-endian
 * PCM to both, and shouldEnd reports what the detector says. end builds the raw report and parses
 * it with parseToReportBlock for getResult. release frees both engines. Calls must follow the
 * order start, process, end, getResult: getResult before end, or end before start, throws a
 * NullPointerException.
 */
package app.scoring.local

import android.content.Context
import app.config4.FlutterPreferences
import app.scorer.ScorerLogger
import app.scorer.highlight.ScoreHighlighter
import scoring.ScorerSession
import com.liulishuo.center.helper.UserHelper
import com.liulishuo.center.recorder.base.ScoreReport
import com.liulishuo.center.scorer.LCDeliteAssetIniter
import com.liulishuo.center.scorer.toScorerKind
import com.liulishuo.lingochamp.scorer.model.LocalScorerReport
import com.liulishuo.lingochamp.scorer.model.ScorableSentence
import com.liulishuo.lingoscorer.EndPointDetector
import com.liulishuo.lingoscorer.LingoScorer
import com.liulishuo.lingoscorer.LingoScorerBuilder
import com.liulishuo.lingoscorer.StartScoreException
import java.nio.ByteBuffer
import java.nio.ByteOrder

class LocalScorerProcessor<T : LocalScorerReport>(
    private val context: Context,
    private val parseToReportBlock: (String) -> T,
    private val scorableSentence: ScorableSentence,
    override var builder: LingoScorerBuilder
) : ScorerSession<T>(builder) {
    private var scorer: LingoScorer? = null
    private var audioProcessor: EndPointDetector? = null
    private var reportJson: String? = null
    private var report: T? = null

    private val isEndPointerEnabled: Boolean
        get() {
            val value = FlutterPreferences
                .getLong("settings.int.enable_end_pointer_processor", 0)
            // A stored value of 0 or 1 enables end-pointing, and the default 0 means an unset key
            // enables it; any other value, such as 2, disables it.
            return value == 0L || value == 1L
        }

    private fun initAssets() {
        if (!LCDeliteAssetIniter.initForKind(
                context,
                UserHelper.getUser().studyLanguage.toScorerKind()
            )
        ) {
            // A failed asset setup aborts start before any scorer is created.
            throw StartScoreException("init asset error")
        }
    }

    override fun process(data: ByteArray, size: Int) {
        ScorerLogger.info("LocalScorerProcessor", "flow: size:$size")
        val byteBuffer = ByteBuffer.wrap(data, 0, size)
        // Two bytes make one sample, so an odd trailing byte is dropped; for example, size 3201
        // gives 1600 samples.
        val buffer = ShortArray(size / 2)
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(buffer)
        scorer?.process(buffer, buffer.size)
        audioProcessor?.process(buffer, buffer.size)
    }

    override fun shouldEnd(): Boolean {
        // When end-pointing is disabled this is always false; when it is enabled, a missing
        // detector also counts as reason to end.
        return isEndPointerEnabled && (audioProcessor == null || audioProcessor!!.isActive())
    }

    override fun getResult(): T {
        return report!!
    }

    override fun end() {
        ScorerLogger.info("LocalScorerProcessor", "end")
        // Throws if start was never called or release already ran, since scorer is then null.
        val result = scorer!!.end()
        reportJson = ScoreReport.buildReport(
            scorableSentence.spokenText, scorableSentence.text, result
        ).rawReport
        audioProcessor?.isEnded()
        // report is set only here, which is why getResult depends on end having run.
        report = parseToReportBlock(reportJson!!)
    }

    override fun release() {
        ScorerLogger.info("LocalScorerProcessor", "release")
        scorer?.release()
        audioProcessor?.release()
        scorer = null
    }

    override fun start() {
        ScorerLogger.info("LocalScorerProcessor", "start")
        initAssets()
        scorer = builder.create()
        scorer?.start()
        audioProcessor = ScoreHighlighter.getDetector().apply {
            if (isEndPointerEnabled) {
                // The silence limits of 5 s before speech and 2.8 s after speech apply only when
                // end-pointing is enabled; otherwise the detector keeps its own settings.
                setBeginSilenceSeconds(5F)
                setEndSilenceSeconds(2.8F)
            }
            start()
        }
    }
}
