/*
 * Shows an exercise stem in a result TextView, later swapping in scored or selected sentence text
 * alongside the score animation from AnswerResultAnimator. Sentences set through
 * setFormattedSentence are HTML-parsed and get per-word click spans that may open a dictionary
 * entry. showScoredResult builds deferred Rx steps, so nothing changes until its Observable is
 * subscribed, and resetResultText puts the stem back.
 */
package com.liulishuo.lingochamp.exercise.base.entity

import android.content.Context
import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import com.liulishuo.lingochamp.exercise.base.SoundEffectManager
import com.liulishuo.lingochamp.exercise.base.data.ActivityConfig
import lookup.ExerciseLookup as IExerciseLookup
import com.liulishuo.lingochamp.scorer.model.ScorableSentence
import com.liulishuo.ui.utils.DictTextClickAppender
import com.liulishuo.ui.widget.RoundImageView
import app.core.contract.SelectableItem
import app.scorer.highlight.SentenceHighlighter
import app.util2.HtmlUtils
import navigation.AppNavigator
import rx.Completable
import rx.Observable

open class SimpleTextStemPictureAndResultTextEntity(
    picPath: String?,
    private val stemText: String,
    context: Context,
    sentenceViewRoot: View,
    private val resultTextView: TextView,
    picView: RoundImageView?,
    scoreTextView: TextView,
    soundEffectManager: SoundEffectManager,
    private val activityConfig: ActivityConfig?
) : AnswerResultAnimator(
    picPath ?: "",
    context = context,
    sentenceViewRoot,
    resultTextView,
    picView,
    scoreTextView,
    soundEffectManager
), SelectableItem<String> {

    init {
        resultTextView.text = stemText
    }

    override fun setFormattedSentence(text: String) {
        // Falls back to the raw string when HTML parsing yields null.
        setResultText(HtmlUtils.fromHtml(text) ?: text)
    }

    private fun setResultText(sentence: CharSequence) {
        with(resultTextView) {
            text = DictTextClickAppender.appendClickSpans(sentence) { word ->
                val config = activityConfig;

                // Tapping a word opens the dictionary only when the activity allows lookup
                if (config != null && config.needLookupWhenTr && (activityConfig?.needLookup == true)) {
                    (context as IExerciseLookup).setExitEnabled(false)
                    (context as IExerciseLookup).onCloseRequested()
                    AppNavigator.getWordPlugin().openWordDetail(context, word, "PREMIUM_COURSE", (context as IExerciseLookup).getLessonId(), "LEARN_PROGRESS")
                    // True only when the lookup opened; a null activityConfig or a disallowed
                    // lookup gives false.
                    true
                } else false
            }
            highlightColor = Color.TRANSPARENT
            // LinkMovementMethod is what lets the click spans receive taps, and the transparent
            // highlight hides the tap highlight on them.
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    fun showScoredResult(
        resultData: ScorerResult.OldScorerResultData,
        highlightText: Boolean,
        scorableSentence: ScorableSentence,
        shouldScrollHorizontally: Boolean
    ): Observable<Boolean> {
        // A missing report scores as 0f.
        val idxPosition = resultData.report?.overall ?: 0f
        return if (highlightText) {
            // The highlighted sentence is shown only with horizontal scrolling; otherwise the
            // result text is hidden before showSentence and the score run.
            val t = if (shouldScrollHorizontally) showSentenceCompletable(SentenceHighlighter.highlightSentence(scorableSentence, resultData.report)) else {
                hideResultTextCompletable()
            }
            t.andThen(showSentence())
                .andThen(showScore(idxPosition, 70, true))
                .toObservable()
        } else {
            // The sentence is set inside a deferred action, so it runs on subscription, just
            // before the score.
            Completable.fromAction {
                setFormattedSentence(SentenceHighlighter.highlightSentence(scorableSentence, resultData.report))
            }
                .andThen(showScore(idxPosition, 70, true))
                .toObservable()
        }
    }

    fun setResultClickListener(listener: View.OnClickListener?) {
        resultTextView.setOnClickListener(listener)
    }

    /**
     * select and deselect behave the same, each showing the given string.
     */
    override fun select(result: String): Observable<Boolean?> = showSentenceCompletable(result).toObservable()

    override fun deselect(result: String): Observable<Boolean?> = showSentenceCompletable(result).toObservable()

    fun resetResultText() {
        resultTextView.text = stemText
    }
}
