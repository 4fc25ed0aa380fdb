/*
 * Supplies sentence scorers to SourceFileRecorder. createScorer builds the config from the input's
 * name and words and from the reference sentence text, then hands it with the VAD flag to
 * ScorerProcessorFactory. getRecorderType tags the recorder as "flutter".
 */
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

    override fun createScorer(meta: SentenceScorerMeta?): ScoreProcessorBase {
        // A null meta or a null value throws here; past this line meta is known to be non-null, so
        // the fields below are read directly.
        val input = meta?.value!!
        val config = ScoreProcessorBase.Config(
            input.name,
            meta.sentenceModel.text,
            input.words
        )
        return ScorerProcessorFactory(context).createSentenceProcessor(
            input,
            config,
            meta.isEnableVad
        )
    }

    override fun getRecorderType(): String? {
        return "flutter"
    }
}
