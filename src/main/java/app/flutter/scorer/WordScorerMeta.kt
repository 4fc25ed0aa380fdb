/*
 * Pairs a word scorer input with two optional paths: getFile returns primaryPath and getTempFile
 * returns secondaryPath, each as a File, or null.
 */
package app.flutter.scorer

import app.scoring.RecordingSource
import com.liulishuo.center.recorder.scorer.WordScorerInput
import java.io.File

class WordScorerMeta(
    scorerInput: WordScorerInput,
    private val primaryPath: String?,
    private val secondaryPath: String?
) : RecordingSource<WordScorerInput>(scorerInput) {

    override fun getTempFile(): File? {
        return if (secondaryPath == null) null else File(secondaryPath)
    }

    override fun getFile(): File? {
        return if (primaryPath == null) null else File(primaryPath)
    }
}
