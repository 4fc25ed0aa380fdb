/*
 * Shows the stem of an open question by reusing the shared text, picture and result stem
 * behaviour, passing null as the base class's last argument.
 */
package com.liulishuo.lingochamp.exercise.op.entity

import android.content.Context
import android.view.View
import android.widget.TextView
import com.liulishuo.lingochamp.exercise.base.SoundEffectManager
import com.liulishuo.lingochamp.exercise.base.entity.SimpleTextStemPictureAndResultTextEntity
import com.liulishuo.ui.widget.RoundImageView
import rx.Observable

class OpenQuestionStemEntity(
    picPath: String?,
    stemText: String,
    context: Context,
    sentenceViewRoot: View,
    resultTextView: TextView,
    roundImage: RoundImageView?,
    scoreTextView: TextView,
    soundEffectManager: SoundEffectManager
) : SimpleTextStemPictureAndResultTextEntity(
    picPath, stemText, context, sentenceViewRoot, resultTextView,
    roundImage, scoreTextView, soundEffectManager, null) {

    /**
     * Showing runs only the picture step and emits what it produces as an Observable.
     */
    override fun show(): Observable<Boolean> = showPicture().toObservable()
}
