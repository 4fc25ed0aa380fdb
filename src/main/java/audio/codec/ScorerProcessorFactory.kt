package audio.codec

import android.content.Context
import com.liulishuo.center.recorder.scorer.SentenceScorerInput
import com.liulishuo.center.recorder.scorer.WordScorerInput
import com.liulishuo.lingoscorer.PellelixLingoScorerBuilder
import com.liulishuo.lingoscorer.TelisLingoScorerBuilder

/**
 * Builds the scoring processor of a Flutter recorder: the on-device scorer for a sentence (its
 * scorer model and spoken text), a word (its dictionary texts) or a Telis question, with the end
 * pointer on when [ScorerProcessor] is asked for voice activity detection.
 */
class ScorerProcessorFactory(private val context: Context) {

    fun createSentenceProcessor(
        input: SentenceScorerInput,
        config: ScoreProcessorBase.Config,
        enableVad: Boolean
    ): ScoreProcessorBase {
        val builder = PellelixLingoScorerBuilder()
            .setSentence(PellelixLingoScorerBuilder.Sentence(input.name, input.text))
        return ScorerProcessor(context, builder, config, enableVad)
    }

    fun createWordProcessor(input: WordScorerInput, enableVad: Boolean): ScoreProcessorBase {
        val builder = PellelixLingoScorerBuilder()
            .setWord(PellelixLingoScorerBuilder.Word(input.dictTextList))
        return ScorerProcessor(
            context, builder, ScoreProcessorBase.Config(null, input.word, input.dictTextList), enableVad
        )
    }

    fun createTelisProcessor(
        exercise: TelisLingoScorerBuilder.Exercise,
        enableVad: Boolean
    ): ScoreProcessorBase {
        val builder = TelisLingoScorerBuilder().setExercise(exercise)
        return ScorerProcessor(context, builder, ScoreProcessorBase.Config(null, null, null), enableVad)
    }
}
