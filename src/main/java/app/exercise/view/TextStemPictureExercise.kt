/*
 * Text-stem picture exercise that turns needLookupWhenTr on in its activity config before the base
 * loading runs. It shows itself by turning the result of showPicture into an Observable.
 */
package app.exercise.view

import android.content.Context
import android.view.View
import android.widget.TextView
import com.liulishuo.lingochamp.exercise.base.SoundEffectManager
import com.liulishuo.lingochamp.exercise.base.data.ActivityConfig
import com.liulishuo.lingochamp.exercise.base.entity.SimpleTextStemPictureAndResultTextEntity
import com.liulishuo.ui.widget.RoundImageView
import rx.Observable

class TextStemPictureExercise(
    picPath: String?,
    stemText: String,
    context: Context,
    sentenceViewRoot: View,
    resultTextView: TextView,
    view: RoundImageView?,
    scoreTextView: TextView,
    soundEffectManager: SoundEffectManager,
    private val exerciseConfig: ActivityConfig
) : SimpleTextStemPictureAndResultTextEntity(
        picPath,
        stemText,
        context,
        sentenceViewRoot,
        resultTextView,
        view,
        scoreTextView,
        soundEffectManager,
        exerciseConfig) {

    override fun load(): Observable<Boolean> {
        // The flag is set on the config object that the base class also received, at the moment
        // load is called. This happens before the base load runs, even if the returned Observable
        // is never subscribed.
        exerciseConfig.needLookupWhenTr = true
        return super.load()
    }

    override fun show(): Observable<Boolean> {
        return showPicture().toObservable()
    }
}
