package scorer

import app.scoring.RecordingOutput
import java.io.File

/**
 * A plain Flutter recording (no scoring): the file the recording is collected into, and whether
 * the page asked for voice activity detection.
 */
class RecordScorerMeta(private val analysisAudioPath: String?, val enableVad: Boolean?) :
    RecordingOutput(true) {

    override fun getOutputFile(): File? = analysisAudioPath?.let { File(it) }
}
