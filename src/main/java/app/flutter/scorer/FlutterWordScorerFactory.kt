/*
 * Supplies word scorers to SourceFileRecorder by passing the meta's input and VAD flag straight to
 * ScorerProcessorFactory. The recorder type "flutter" is the same tag the sentence factory uses.
 */
package app.flutter.scorer

import android.content.Context
import app.scoring.SourceFileRecorder
import audio.codec.ScoreProcessorBase
import audio.codec.ScorerProcessorFactory
import com.liulishuo.center.recorder.base.PermissionRequester

class FlutterWordScorerFactory(
    activity: Context?,
    permissionRequester: PermissionRequester?
) : SourceFileRecorder<WordScorerMeta>(activity, permissionRequester) {

    override fun createScorer(scorerMeta: WordScorerMeta): ScoreProcessorBase {
        return ScorerProcessorFactory(context).createWordProcessor(scorerMeta.value, scorerMeta.isEnableVad)
    }

    override fun getRecorderType(): String? {
        return "flutter"
    }
}
