package app.flutter.scorer

import android.content.Context
import app.scoring.SourceFileRecorder
import audio.codec.ScoreProcessorBase
import audio.codec.ScorerProcessorFactory
import com.liulishuo.center.recorder.base.PermissionRequester

class FlutterSentenceScorerFactory(
    activity: Context?,
    permissionRequester: PermissionRequester?
) : SourceFileRecorder<SentenceScorerMeta>(activity, permissionRequester) {

    override fun createProcessor(meta: SentenceScorerMeta?): ScoreProcessorBase {
        // Throws NullPointerException when meta or its value is null; after this, meta is known to
        // be non-null.
        val input = meta?.value!!
        // The id and word list come from the input, but the text comes from the sentence model.
        val config = ScoreProcessorBase.Config(
            input.id,
            meta.sentenceModel.getText(),
            input.wordList
        )
        return ScorerProcessorFactory(activity).createSentenceProcessor(
            input,
            config,
            meta.isEnableVad
        )
    }

    /**
     * Same recorder type as the word scorer factory.
     */
    override fun getRecorderType(): String? {
        return "flutter"
    }
}
