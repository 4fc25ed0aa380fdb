/*
 * Runs a sentence gap-filling panel built from a DictSentenceLayout and a separate submit button,
 * following the panel, option and loading contracts it implements. setSentence stores the sentence
 * and lays it out with an editable field for every checked stem and a label for every other stem.
 * The layout's operation listener then shows or hides the submit button, and a submit click pairs
 * the entered words with the checked stems and hands the answer to the block given to bindResult.
 * select and deselect rebuild the line as read-only words and animate each one by whether it
 * matches. show, dismiss and observeShowing wrap fade animations in Rx Completables that finish
 * when the animation does.
 */
package com.liulishuo.lingochamp.exercise.base.entity

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import animation.SpringViews
import androidx.core.widget.TextViewCompat
import com.liulishuo.lingochamp.exercise.base.entity.view.WordEditText
import com.liulishuo.lingochamp.exercise.base.ui.view.widget.BottomSubmitView
import com.liulishuo.lingochamp.exercise.base.ui.view.widget.DictSentenceLayout
import com.liulishuo.lingochamp.exercise.dicatation.matchesIgnoringPunctuation
import com.liulishuo.ui.utils.KeyboardUtils
import com.plattysoft.leonids.ParticleSystem
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import app.core.contract.Loadable
import app.core.contract.OptionController
import app.core.contract.PanelState
import app.core.contract.SelectableItem
import app.anim.ParticleInterpolator
import app.res.AnimIds
import res.DialogStyleRes
import res.DrawableIds
import rx.Completable
import rx.CompletableEmitter
import rx.Observable
import app.scheduling.RxSchedulers
import com.liulishuo.ui.utils.ScreenUtils
import utils.ViewUtils
import java.util.concurrent.TimeUnit

class SentenceFillVacanciesAreaEntity(private val fillView: DictSentenceLayout,
                                      private val submitButton: BottomSubmitView) : PanelState<SentenceFillAnswer>,
        OptionController, SelectableItem<SentenceFillAnswer>, Loadable {

    /**
     * Shared spring system from SpringViews; it drives the spring fades of the fill view in show
     * and dismiss.
     */
    private val scheduler = SpringViews.springSystem

    /**
     * Set by setSentence and read by getResult, load and submit clicks, so calling any of those
     * first throws UninitializedPropertyAccessException.
     */
    private lateinit var data: VacanciesSentence


    init {
        // Gap between words in the layout: 6 dp converted to pixels for this screen's density.
        fillView.setHorizontalSpace(ScreenUtils.dpToPx(fillView.context, 6f))

        // The layout decides when the answer can be submitted; hiding from here is animated,
        // unlike the instant hide in observeShowing.
        fillView.setOperationListener(object : DictSentenceLayout.OperationListener {
            override fun onShowSubmit() {
                showSubmitButton()
            }

            override fun onHideSubmit() {
                hideSubmitButton(true)
            }
        })
    }

    /**
     * Read-only word in the plain text style, added at wrap-content size; feedback uses it for
     * answers that do not match.
     */
    private fun addPlainWordView(sentenceLayout: DictSentenceLayout, text: String): TextView {
        return TextView(sentenceLayout.context).apply {
            gravity = Gravity.CENTER
            TextViewCompat.setTextAppearance(this, DialogStyleRes.plainWord)
            this.text = text
            sentenceLayout.addView(this, ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
    }

    // Each checked stem takes the next entered answer; when none is left it gets an empty one.
    private fun buildResultFromSentence(vacanciesSentence: VacanciesSentence, result: List<String>): SentenceFillAnswer {
        // Index of the last consumed entry in result. For example, stems [label "I", checked "am",
        // checked "a", label "boy"] with result ["am"] give CheckedStem("am", "am"), then
        // CheckedStem("", "a"), and both labels stay LabelStems.
        var positionResult = -1
        return SentenceFillAnswer(vacanciesSentence.stems.map { stem ->
            if (stem.isChecked) {
                val nextPosition = positionResult + 1
                // nextPosition is never negative, so this only guards against result being shorter
                // than the number of checked stems; extra result entries are ignored.
                if (nextPosition in 0 until result.size) {
                    positionResult = nextPosition
                    SentenceFillAnswer.Stem.CheckedStem(result[nextPosition], stem.text)
                } else {
                    SentenceFillAnswer.Stem.CheckedStem("", stem.text)
                }
            } else {
                SentenceFillAnswer.Stem.LabelStem(stem.text)
            }
        })
    }

    /**
     * Reads the layout's current entries on each call, so the answer reflects whatever has been
     * typed so far.
     */
    fun getResult(): SentenceFillAnswer =
            buildResultFromSentence(data, fillView.result)

    /**
     * select and deselect run the same feedback; the Observable emits no items and completes once
     * every word animation has finished.
     */
    override fun select(result: SentenceFillAnswer): Observable<Boolean> =
            feedback(result).toObservable()

    fun setSentence(data: VacanciesSentence) {
        this.data = data
        renderSentence(data)
    }

    override fun deselect(result: SentenceFillAnswer): Observable<Boolean> =
            feedback(result).toObservable()

    /**
     * Completes when the fade-out Animation on the fill view ends, not when the spring fade
     * started alongside it ends.
     */
    override fun dismiss(): Observable<Boolean> =
            Completable.fromEmitter { emitter ->
                dismissFillView(emitter)
            }.toObservable()

    /**
     * Stops editing, waits 100 ms on the UI scheduler, then hides the submit button at once and
     * completes, even if the button was showing.
     */
    override fun observeShowing(): Observable<Boolean> =
            Completable.fromAction {
                resetFillView()
            }.andThen(Completable.timer(100, TimeUnit.MILLISECONDS, RxSchedulers.uiScheduler))
                    .andThen(Completable.fromEmitter { emitter ->
                        completeAfterHidingSubmit(emitter)
                    })
                    .toObservable()

    /**
     * Replaces the layout with read-only words: checked stems appear in the dictation style with
     * their expected text, and the other stems appear as labels.
     */
    override fun load(): Observable<Boolean> =
            Completable.fromAction { fillStems() }.toObservable()

    /**
     * Each call replaces the click listener, so only the latest block receives answers; every
     * click builds a fresh answer from the current entries.
     */
    override fun bindResult(block: (SentenceFillAnswer) -> Unit) {
        submitButton.setOnClickListener { view ->
            onSubmitClick(block, view)
        }
    }

    /**
     * Focuses the layout, calls the delayed soft-input toggle for its activity and starts editing,
     * all synchronously before completing.
     */
    override fun observeEnabled(): Observable<Boolean> =
            Completable.fromAction { focusAndHideKeyboard() }.toObservable()

    /**
     * Fades the fill view in, waits 300 ms on the UI scheduler once the fade ends, then requests
     * focus on the layout.
     */
    override fun show(): Observable<Boolean> =
            Completable.fromEmitter { emitter ->
                showFillView(emitter)
            }.andThen(Observable.timer(300, TimeUnit.MILLISECONDS, RxSchedulers.uiScheduler).toCompletable())
                    .andThen(Completable.fromAction { focusFillView() })
                    .toObservable()

    private fun resetFillView() {
        fillView.stopEditing()
    }

    /**
     * Hides the button without animation, so the emitter completes within this call whether or not
     * the button was visible.
     */
    private fun completeAfterHidingSubmit(emitter: CompletableEmitter) {
        hideSubmitButton(false) {
            emitter.onCompleted()
        }
    }

    /**
     * A view Animation and a spring fade both run on the view; only the end of the Animation
     * completes the emitter.
     */
    private fun dismissFillView(emitter: CompletableEmitter) {
        val anim = AnimationUtils.loadAnimation(fillView.context, AnimIds.fadeOut)
        anim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation) {
            }

            override fun onAnimationEnd(animation: Animation) {
                emitter.onCompleted()
            }

            override fun onAnimationStart(animation: Animation) {
            }

        })
        fillView.startAnimation(anim)
        SpringViews.fadeOut(fillView, scheduler)
    }

    private fun focusAndHideKeyboard() {
        fillView.requestFocus()
        KeyboardUtils.toggleSoftInputDelayed(ViewUtils.getActivity(fillView))
        fillView.startEditing()
    }

    // Matching answers burst into particles, the others animate in.
    private fun feedback(result: SentenceFillAnswer): Completable {
        // Rebuilds the line from result and collects one Completable per checked stem; labels get
        // no animation.
        val completableList = ArrayList<Completable>()
        val dictationViews = ArrayList<TextView>()
        val checkedViews = ArrayList<TextView>()
        fillView.clearWords()
        result.stems.forEach { stem ->
            when (stem) {
                is SentenceFillAnswer.Stem.LabelStem -> {
                    fillView.addLabel(stem.text)
                }
                is SentenceFillAnswer.Stem.CheckedStem -> {
                    // A match shows the typed input in the dictation style and bursts particles
                    // from it; a mismatch shows it in the plain style and slides it in.
                    if (stem.matchesIgnoringPunctuation()) {
                        val view = addDictationWordView(fillView, stem.input)
                        dictationViews.add(view)
                    } else {
                        val view = addPlainWordView(fillView, stem.input)
                        checkedViews.add(view)
                    }
                }
            }
        }
        // Each particle Completable finishes as soon as its burst has started, not when the
        // particles fade.
        dictationViews.forEach { view ->
            completableList.add(Completable.fromAction {
                explodeParticles(view)
            })
        }
        checkedViews.forEach { view ->
            completableList.add(
                    Completable.fromEmitter { emitter ->
                        runWordAnimation(view, emitter)
                    })
        }
        // Waits 100 ms on the UI scheduler, then runs all the animations together; the result
        // completes when the last slide-in ends, or right after the delay when there are no
        // checked stems.
        return Completable.timer(100, TimeUnit.MILLISECONDS, RxSchedulers.uiScheduler)
                .andThen(Completable.merge(completableList))
    }

    /**
     * The emitter completes from the slide-in's end callback, which keeps feedback open until the
     * word has arrived.
     */
    private fun runWordAnimation(view: TextView, emitter: CompletableEmitter) {
        SpringViews.slideIn(view, SpringViews.springSystem) {
            completeEmitter(emitter)
        }
    }

    private fun completeEmitter(emitter: CompletableEmitter) {
        emitter.onCompleted()
    }

    /**
     * Leonids particle system on the view's activity with up to 80 particles that live 1000 ms
     * each; oneShot emits 11 of them from the view.
     */
    private fun explodeParticles(view: TextView) {
        val emitter = ParticleSystem(
                ViewUtils.getActivity(view), 80, DrawableIds.particle, 1000)
        emitter.setSpeedRange(0.06f, 0.1f)
                .setScaleRange(0.5f, 1f)
                .addModifier(ParticleInterpolator(100, 0, 500, 800,
                        DecelerateInterpolator()))
                .setRotationSpeedRange(0, 180)
                .oneShot(view, 11, DecelerateInterpolator())
    }

    /**
     * onEnd runs exactly once in every branch: after the fade ends, straight away when not
     * animating, or at once when the button is not visible.
     */
    private fun hideSubmitButton(animator: Boolean,
                                 onEnd: (() -> Unit)? = null) {
        if (submitButton.visibility == View.VISIBLE) {
            // The button is disabled before the fade, so a click during the animation does not
            // reach the submit listener.
            submitButton.isEnabled = false
            if (animator) {
                val anim = AnimationUtils.loadAnimation(submitButton.context, AnimIds.fadeOut)
                anim.setAnimationListener(object : Animation.AnimationListener {

                    override fun onAnimationRepeat(animation: Animation) {}

                    override fun onAnimationEnd(animation: Animation) {
                        // GONE is set only after the fade, so the animation stays visible while it
                        // plays.
                        submitButton.visibility = View.GONE
                        onEnd?.invoke()
                    }

                    override fun onAnimationStart(animation: Animation) {}

                })
                submitButton.startAnimation(anim)
            } else {
                submitButton.visibility = View.GONE
                onEnd?.invoke()
            }
        } else {
            onEnd?.invoke()
        }
    }



    /**
     * The listener sets the end state itself: visible at alpha 0 when the Animation starts, alpha
     * 1 when it ends, then the emitter completes; the spring fade runs with an empty end action.
     */
    private fun showFillView(emitter: CompletableEmitter) {
        val anim = AnimationUtils.loadAnimation(fillView.context, AnimIds.fadeIn)
        anim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation) {}

            override fun onAnimationEnd(animation: Animation) {
                fillView.visibility = View.VISIBLE
                fillView.alpha = 1f
                emitter.onCompleted()
            }

            override fun onAnimationStart(animation: Animation) {
                fillView.visibility = View.VISIBLE
                fillView.alpha = 0f
            }
        })
        fillView.startAnimation(anim)
        SpringViews.fadeInWithAction(fillView, scheduler) { }
    }

    private fun focusFillView() {
        fillView.requestFocus()
    }

    /**
     * Enables and shows the button before fading it in; unlike the hide, nothing waits for this
     * animation to end.
     */
    private fun showSubmitButton() {
        submitButton.isEnabled = true
        submitButton.visibility = View.VISIBLE
        val anim = AnimationUtils.loadAnimation(submitButton.context, AnimIds.fadeIn)
        submitButton.startAnimation(anim)
    }

    private fun fillStems() {
        fillView.clearWords()
        val d=data
        d.stems.forEach { i->
            if (i.isChecked){
                addDictationWordView(fillView,i.text)
            }else{
                fillView.addLabel(i.text)
            }
        }

    }

    /**
     * For stems [checked, label, checked], the first field is enabled and focused and the second
     * gets the Done IME action; with one checked stem both apply to the same field, and with none
     * neither does.
     */
    private fun renderSentence(sentence: VacanciesSentence) {
        fillView.clearWords()
        var firstFillView: View? = null
        var lastFillView: WordEditText? = null
        sentence.stems.forEach { stem ->
            if (stem.isChecked) {
                lastFillView = fillView.addWordEditText(stem.text)
                // Only the first checked stem is kept here, while lastFillView moves on to each
                // later one.
                if (firstFillView == null) {
                    firstFillView = lastFillView
                }
            } else {
                fillView.addLabel(stem.text)
            }
        }
        firstFillView?.apply {
            isEnabled = true
            requestFocus()
        }
        lastFillView?.apply {
            imeOptions = EditorInfo.IME_ACTION_DONE
        }
    }

    /**
     * Same as addPlainWordView except for the dictation text style; used for correct answers in
     * feedback and for every checked stem in load.
     */
    private fun addDictationWordView(sentenceLayout: DictSentenceLayout, text: String): TextView {
        return TextView(sentenceLayout.context).apply {
            gravity = Gravity.CENTER
            TextViewCompat.setTextAppearance(this, DialogStyleRes.dictationWord)
            this.text = text
            sentenceLayout.addView(this, ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
    }

    /**
     * The annotation and trackViewOnClick report this click to the SensorsData analytics SDK after
     * the answer has been handed to block.
     */
    @SensorsDataInstrumented
    private fun onSubmitClick(block: (SentenceFillAnswer) -> Unit, view: View?) {
        block(buildResultFromSentence(data, fillView.result))
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
