package audio.codec

import android.content.Context
import com.liulishuo.center.recorder.scorer.SentenceScorerInput
import com.liulishuo.lingoscorer.PellelixLingoScorerBuilder

/**
 * Builds the on-device sentence scorer of a recording task: the input's scorer model and spoken
 * text, keeping the scored audio when the task keeps its recording.
 */
class ScoreRunner(private val context: Context) {

    fun createScorer(
        input: SentenceScorerInput,
        config: ScoreProcessorBase.Config,
        keep: Boolean
    ): ScoreProcessorBase {
        val builder = PellelixLingoScorerBuilder()
            .setSentence(PellelixLingoScorerBuilder.Sentence(input.name, input.text))
            .setKeepAudio(keep)
        return ScorerProcessor(context, builder, config, true)
    }
}
