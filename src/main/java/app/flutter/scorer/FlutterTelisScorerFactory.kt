/*
 * Supplies Telis scorers to SourceFileRecorder by wrapping the meta's value, serialized to JSON,
 * and its reference text in an Exercise. getRecorderType tags the recorder as "flutter_telis".
 */
package app.flutter.scorer

import android.content.Context
import app.scoring.SourceFileRecorder
import audio.codec.ScoreProcessorBase
import audio.codec.ScorerProcessorFactory
import com.liulishuo.center.recorder.base.PermissionRequester
import com.liulishuo.lingoscorer.TelisLingoScorerBuilder

class FlutterTelisScorerFactory(
    activity: Context?,
    permissionRequester: PermissionRequester?
) : SourceFileRecorder<TelisScorerMeta>(activity, permissionRequester) {

    override fun createScorer(meta: TelisScorerMeta?): ScoreProcessorBase {
        return ScorerProcessorFactory(context).createTelisProcessor(
            TelisLingoScorerBuilder.Exercise(
                meta?.value?.toJsonStr() ?: "",
                meta?.referenceText
            ),
            meta?.isEnableVad ?: true
        )
    }

    override fun getRecorderType(): String? {
        return "flutter_telis"
    }
}
