/*
 * Carries a sentence scorer input together with its SentenceModel and two optional paths. getFile
 * opens primaryPath and getTempFile opens secondaryPath, and each returns null when its path is
 * null.
 */
package app.flutter.scorer

import app.scoring.RecordingSource
import com.liulishuo.center.recorder.scorer.SentenceScorerInput
import com.liulishuo.model.course.SentenceModel
import java.io.File

class SentenceScorerMeta(
    scorerInput: SentenceScorerInput,
    val sentenceModel: SentenceModel,
    private val primaryPath: String?,
    private val secondaryPath: String?
) : RecordingSource<SentenceScorerInput>(scorerInput) {

    override fun getTempFile(): File? {
        return if (secondaryPath == null) null else File(secondaryPath)
    }

    override fun getFile(): File? {
        return if (primaryPath == null) null else File(primaryPath)
    }
}
