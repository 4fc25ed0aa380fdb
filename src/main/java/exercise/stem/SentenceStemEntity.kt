/*
 * Sentence stem for an exercise screen, built on the shared text, picture and result entity.
 * Loading turns on needLookupWhenTr in the activity config before delegating. Readiness waits 800
 * ms on the UI scheduler, then resets the result text while hiding the score. Scoring sets the
 * formatted sentence first and then shows the score.
 */
package exercise.stem

import android.content.Context
import android.view.View
import android.widget.TextView
import app.scheduling.RxSchedulers
import com.liulishuo.lingochamp.exercise.base.SoundEffectManager
import com.liulishuo.lingochamp.exercise.base.data.ActivityConfig
import com.liulishuo.lingochamp.exercise.base.entity.SimpleTextStemPictureAndResultTextEntity
import com.liulishuo.ui.widget.RoundImageView
import java.util.concurrent.TimeUnit
import rx.Completable
import rx.Observable

/**
 * A null formattedSentence reaches the superclass as an empty string.
 */
class SentenceStemEntity(
    formattedSentence: String?,
    stemText: String,
    context: Context,
    sentenceViewRoot: View,
    resultTextView: TextView,
    view: RoundImageView?,
    scoreTextView: TextView,
    soundEffectManager: SoundEffectManager,
    private val activityConfig: ActivityConfig
) : SimpleTextStemPictureAndResultTextEntity(
    formattedSentence.orEmpty(),
    stemText,
    context,
    sentenceViewRoot,
    resultTextView,
    view,
    scoreTextView,
    soundEffectManager,
    activityConfig
) {
    override fun load(): Observable<Boolean> {
        // Set before delegating, so the flag is already true while super.load() runs.
        activityConfig.needLookupWhenTr = true
        return super.load()
    }

    override fun observeReady(): Observable<Boolean> {
        // Nothing is emitted until 800 ms have passed; the reset and the score-hiding animation
        // then run merged, not one after the other.
        return Observable.timer(
            800, TimeUnit.MILLISECONDS,
            RxSchedulers.uiScheduler()
        )
            .toCompletable()
            .andThen(
                Completable.fromAction { resetResultText() }
                    .mergeWith(hideScoreAnimated())
            )
            .toObservable()
    }

    fun scoreSentence(formattedSentence: String, score: Float): Observable<Boolean> {
        return Completable.fromAction { setFormattedSentence(formattedSentence) }
            .andThen(showScore(score, 70, true))
            .toObservable()
    }
}
