/*
 * Carries a Telis score model and its reference text for the recorder. primaryPath is exposed
 * through getFile and secondaryPath through getTempFile, with null whenever a path is absent.
 */
package app.flutter.scorer

import app.scoring.RecordingSource
import com.liulishuo.flutter_center.channel.scorer.TelisScoreMetaModel
import java.io.File

class TelisScorerMeta(
    telisScoreInputModel: TelisScoreMetaModel,
    val referenceText: String?,
    private val primaryPath: String?,
    private val secondaryPath: String?
) : RecordingSource<TelisScoreMetaModel>(telisScoreInputModel) {

    override fun getTempFile(): File? {
        return if (secondaryPath == null) null else File(secondaryPath)
    }

    override fun getFile(): File? {
        return if (primaryPath == null) null else File(primaryPath)
    }
}
