/*
 * Loads the dictation result view. It pads the scroll view so its end clears the continue button,
 * then fills the feedback view with one HTML line per sentence.
 */
package com.liulishuo.lingochamp.exercise.dicatation.entity

import android.graphics.Color
import android.widget.ScrollView
import com.liulishuo.lingochamp.exercise.base.entity.view.TextResultFeedbackView
import com.liulishuo.lingochamp.exercise.base.ui.view.widget.BottomSubmitView
import com.liulishuo.lingochamp.exercise.dicatation.DictationData
import app.core.contract.Loadable
import rx.Completable
import rx.Observable

class DictationTeacherResponseEntity(
    private val data: DictationData,
    private val resultFeedbackView: TextResultFeedbackView,
    private val continueButton: BottomSubmitView,
    private val scrollView: ScrollView
) : Loadable {
    override fun load(): Observable<Boolean> {
        return Completable.fromEmitter {
            // The bottom padding equals the button's current height, so the last lines can scroll
            // above it.
            scrollView.setPadding(0, 0, 0, continueButton.height)
            resultFeedbackView.updateTexts(
                data.sentenceList.map {
                    // Each stem becomes a font tag, green when checked and black otherwise, with
                    // its text held in CDATA, and stems are joined by single spaces.
                    it.stems.joinToString(" ") {s ->
                        val escapedColor = if (s.isChecked) Color.GREEN else Color.BLACK
                        "<font color=\"$escapedColor\"><![CDATA[${s.text}]]></font>"
                    }
                }
            )
            // The returned Observable completes without emitting any item.
            it.onCompleted()
        }.toObservable()
    }
}
