package scorer

import android.content.Context
import app.scoring.CollectScoringRecorder
import com.liulishuo.center.recorder.base.PermissionRequester

/**
 * Records for a Flutter page without scoring: the audio is collected into the meta's output file,
 * and the result carries its duration.
 */
class FlutterRecordScorerFactory(
    activity: Context?,
    permissionRequester: PermissionRequester?
) : CollectScoringRecorder<RecordScorerMeta>(activity, permissionRequester) {

    override fun getRecorderType(): String? {
        return "flutter_record"
    }
}
