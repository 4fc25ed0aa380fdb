/*
 * Abstract scoring recorder over a LingoRecorder that adds hooks for an output path provider, an
 * error handler and a nullable string result.
 */
package recording.scoring

import app.scorer.AbsScorerRecorder
import com.liulishuo.engzo.lingorecorder.LingoRecorder
import kotlin.Function1 as Callback2

abstract class BaseScoringRecorder(lingoRecorder: LingoRecorder) : AbsScorerRecorder(lingoRecorder) {
    abstract fun setResultCallback(provider: Function0<String>?)

    abstract fun setErrorCallback(errorHandler: Callback2<Throwable, Unit>?)

    abstract val result: String?
}
