/*
 * Scores 16-bit little-endian PCM with a speech scorer and can also run an end-point detector on
 * the same samples to tell when the speaker has stopped. start initialises language assets,
 * creates and starts the scorer, and creates a detector when enabled. process feeds every chunk to
 * both. end collects the raw result, parsing it into a report except for Telis builders, and
 * release frees both. process and end assert the scorer is non-null, so start must succeed before
 * either is called.
 */
package audio.codec

import android.content.Context
import app.config4.FlutterPreferences
import com.liulishuo.center.helper.UserHelper
import com.liulishuo.center.recorder.base.ScoreReport
import com.liulishuo.center.recorder.scorer.StartException
import com.liulishuo.center.scorer.LCDeliteAssetIniter
import com.liulishuo.center.scorer.toScorerKind
import com.liulishuo.lingoscorer.EndException
import com.liulishuo.lingoscorer.EndPointDetector
import com.liulishuo.lingoscorer.LingoScorer
import com.liulishuo.lingoscorer.LingoScorerBuilder
import com.liulishuo.lingoscorer.StartScoreException
import com.liulishuo.lingoscorer.TelisLingoScorerBuilder
import java.nio.ByteBuffer
import java.nio.ByteOrder

class ScorerProcessor(
    private val mContext: Context,
    private val mLingoScorerBuilder: LingoScorerBuilder,
    config: ScoreProcessorBase.Config,
    useEndPointer: Boolean,
) : ScoreProcessorBase(config, useEndPointer) {

    private var lingoScorer: LingoScorer? = null
    private var endPointer: EndPointDetector? = null
    private var scoreReport: ScoreReport? = null

    init {
        this.useEndPointer = useEndPointer
    }

    // Values 0 and 1 of the setting both enable the end pointer
    private fun isEndPointerEnabled(): Boolean {
        // The stored value defaults to 0 when unset, so the end pointer counts as enabled unless
        // some other value is saved.
        val v = FlutterPreferences.getLong(
            "settings.int.enable_end_pointer_processor",
            0L
        )
        return v == 0L || v == 1L
    }

    override fun release() {
        lingoScorer?.release()
        lingoScorer = null
        endPointer?.release()
        endPointer = null
    }

    override fun process(bytes: ByteArray, length: Int) {
        // Only the first length bytes are used, giving length / 2 samples.
        val shortBuffer = ByteBuffer.wrap(bytes, 0, length)
        val shorts = ShortArray(length / 2)
        shortBuffer.order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(shorts)
        lingoScorer!!.process(shorts, shorts.size)
        endPointer?.let { endPointer ->
            endPointer.process(shorts, shorts.size)
        }
    }

    override val isEnded: Boolean
        get() {
            // Reading this property also records the detector's state in the inherited
            // endPointActive field; with no detector, that state is false.
            endPointActive = endPointer?.isActive ?: false
            return isEndPointerEnabled() && endPointActive
        }

    override val report: ScoreReport?
        get() = scoreReport

    override fun end() {
        try {
            val rawReport = lingoScorer!!.end()
            this.rawReport = rawReport
            // For Telis builders the report is not parsed and stays null, although the raw report
            // is still stored.
            if (mLingoScorerBuilder !is TelisLingoScorerBuilder) {
                scoreReport = ScoreReport.parseReport(config, rawReport)
            }
            endPointer?.isEnded()
        } catch (e: EndException) {
            // The scorer's error code is carried over into the recorder's own EndException type.
            throw com.liulishuo.center.recorder.scorer.EndException(e, e.errorCode)
        }
    }

    override fun start() {
        // Assets are prepared for the user's current study language before any scorer is created.
        if (!LCDeliteAssetIniter.initForKind(mContext, UserHelper.getUser().studyLanguage.toScorerKind())) {
            throw StartException("init asset error")
        }
        try {
            // The report is cleared first, so a failed start cannot leave a stale report from an
            // earlier run.
            scoreReport = null
            val scorer = mLingoScorerBuilder.create()
            scorer.start()
            lingoScorer = scorer
            if (useEndPointer) {
                endPointer = EndPointDetector().apply {
                    // The silence limits of 5 s before speech and 2.8 s after are applied only
                    // when the setting enables the end pointer; otherwise the detector starts with
                    // its own defaults.
                    if (isEndPointerEnabled()) {
                        setBeginSilenceSeconds(5f)
                        setEndSilenceSeconds(2.8f)
                    }
                    start()
                }
            }
        } catch (e: StartScoreException) {
            throw StartException(e)
        }
    }

}
