/*
 * Runs a panel where the user picks word stems and submits them. The container reports each
 * toggle. selectedStems mirrors the selection, and the submit button slides in while anything is
 * selected and slides out when nothing is. bindResult makes submit deliver a copy of the
 * selection. observeShowing and observeEnabled turn input off and on. show, observeReady, select,
 * deselect and showTranslation run container animations and start the optional audio player's show
 * or dismiss without waiting for it. Those streams emit true as soon as they are subscribed but
 * complete only when the container's animation callback fires, so anything waiting on completion
 * waits for the animation.
 */
package com.liulishuo.lingochamp.exercise.base.entity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView
import animation.SpringViews
import app.core.contract.OptionController
import app.core.contract.PanelState
import app.core.contract.Readiness
import app.core.contract.SelectableItem
import com.liulishuo.lingochamp.exercise.base.entity.view.WordsStemConstraintLayout
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import rx.Observable
import rx.Subscriber

class WordStemEntity(private val audioPlayer: AudioPlayerEntity?,
                     private val wordsContainer: WordsStemConstraintLayout,
                     private val submitButton: View,
                     private val questionTextView: TextView,
                     private val stems: List<WordStem>,
                     private val guideText: CharSequence,
                     private val translationText: CharSequence) : OptionController,
        PanelState<List<WordStem>>,
        Readiness,
        SelectableItem<Unit> {
    /**
     * Mirrors the selection in the container. Whether this list is empty decides whether the submit
     * button is shown.
     */
    private val selectedStems = ArrayList<WordStem>()

    init {
        wordsContainer.bindStems(stems) { stem, selected ->
            if (selected)
                // remove drops only the first equal element.
                selectedStems.add(stem)
            else
                selectedStems.remove(stem)

            // Checked after every toggle. For example, unselecting the last of two picked stems
            // empties the list and slides the button out.
            if (selectedStems.isEmpty())
                hideSubmitButton()
            else
                showSubmitButton()
        }
        // The question stays hidden until show zooms it in. It shows guideText until
        // showTranslation swaps in translationText.
        questionTextView.visibility = View.INVISIBLE
        questionTextView.text = guideText

        // Once laid out, move the submit button below its own height and hide it
        submitButton.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The height is known only after layout, so the offset is applied on the first
                // layout pass and the listener is then removed so this runs once.
                submitButton.viewTreeObserver.removeOnGlobalLayoutListener(this)
                submitButton.translationY = submitButton.height.toFloat()
                submitButton.visibility = View.INVISIBLE
            }
        })
    }

    fun clickSubmit() {
        // Runs whatever listener bindResult installed. Before bindResult, nothing is delivered.
        submitButton.performClick()
    }

    @SensorsDataInstrumented
    private fun onSubmitClick(block: (List<WordStem>) -> Unit, view: View) {
        hideSubmitButton()
        // toList passes a snapshot, so later toggles or the clear in observeReady do not change
        // what the callback received.
        block(selectedStems.toList())
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun hideSubmitButton() {
        // Slides down by its own height, and becomes INVISIBLE only when the slide ends so the
        // motion can be seen.
        submitButton.animate()
                .translationY(submitButton.height.toFloat())
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        submitButton.visibility = View.INVISIBLE
                    }
                })
                .start()
    }

    private fun showSubmitButton() {
        submitButton.animate()
                .translationY(0f)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: Animator) {
                        // Made visible when the slide starts, so the button is seen moving back to
                        // its laid-out position.
                        submitButton.visibility = View.VISIBLE
                    }
                })
                .start()
    }

    private fun subscribeDismiss(it: Subscriber<in Boolean>) {
        it.onStart()
        it.onNext(true)

        audioPlayer?.dismiss()?.subscribe()

        // Completion waits for the selected stems' burst animation, not for the audio player.
        wordsContainer.burstSelectedStems {
            it.onCompleted()
        }
    }

    private fun subscribeReset(it: Subscriber<in Boolean>) {
        it.onStart()
        it.onNext(true)

        audioPlayer?.show()?.subscribe()
        // The mirror is cleared along with the container reset, so the submit logic starts from an
        // empty selection.
        selectedStems.clear()
        wordsContainer.resetStems {
            it.onCompleted()
        }
    }

    private fun subscribeShow(it: Subscriber<in Boolean>) {
        it.onStart()
        it.onNext(true)

        audioPlayer?.show()?.subscribe()

        // The question zooms in first. The stems are shown only after that, and the stream
        // completes when the stems finish.
        SpringViews.zoomInWithAction(questionTextView, SpringViews.getSpringSystem(), {
            subscribeShowWords(it)
        })
    }

    private fun subscribeShowWords(it: Subscriber<in Boolean>) {
        wordsContainer.showStems {
            it.onCompleted()
        }
    }

    private fun subscribeShowTranslation(animationNeeded: Boolean,
                                         it: Subscriber<in Boolean>) {
        it.onStart()
        it.onNext(true)
        audioPlayer?.dismiss()?.subscribe()
        // The player is dismissed but left enabled, unlike the other dismiss paths.
        audioPlayer?.setEnabled(true)

        wordsContainer.restoreSelectionState()
        questionTextView.text = translationText
        // The delay is 100 when animationNeeded is true and 600 otherwise, and completion waits
        // for the relayout.
        wordsContainer.relayoutWithDelay(if (animationNeeded) 100 else 600) {
            it.onCompleted()
        }
    }

    private fun subscribeWrong(it: Subscriber<in Boolean>) {
        it.onStart()
        it.onNext(true)

        audioPlayer?.dismiss()?.subscribe()

        wordsContainer.dismissStems {
            it.onCompleted()
        }
    }

    override fun dismiss(): Observable<Boolean> {
        // There is no animation here, so it just emits true once and completes.
        return Observable.fromCallable { alwaysTrue() }
    }

    override fun show(): Observable<Boolean> {
        return Observable.unsafeCreate {
            subscribeShow(it)
        }
    }

    override fun observeShowing(): Observable<Boolean> {
        // Disables both submit and the container. observeEnabled turns both back on, and each
        // emits true once.
        return Observable.fromCallable { disableControls() }
    }

    override fun observeEnabled(): Observable<Boolean> {
        return Observable.fromCallable { enableControls() }
    }

    override fun bindResult(block: (List<WordStem>) -> Unit) {
        // Replaces any earlier listener, so only the latest block receives submissions.
        submitButton.setOnClickListener {
            onSubmitClick(block, it)
        }
    }

    override fun observeReady(): Observable<Boolean> {
        return Observable.unsafeCreate {
            subscribeReset(it)
        }
    }

    override fun deselect(result: Unit): Observable<Boolean> {
        // deselect bursts the selected stems, while select runs the container's dismissStems
        // animation instead.
        return Observable.unsafeCreate {
            subscribeDismiss(it)
        }
    }

    override fun select(result: Unit): Observable<Boolean> {
        return Observable.unsafeCreate {
            subscribeWrong(it)
        }
    }

    fun showTranslation(animationNeeded: Boolean): Observable<Boolean> {
        return Observable.unsafeCreate {
            subscribeShowTranslation(animationNeeded, it)
        }
    }

    fun clearWords() {
        // selectedStems follows this only if the container reports the resulting toggles through
        // the bindStems callback.
        wordsContainer.clickCompletedStems()
    }

    private fun disableControls(): Boolean {
        submitButton.isEnabled = false
        wordsContainer.isEnabled = false
        return true
    }

    private fun enableControls(): Boolean {
        submitButton.isEnabled = true
        wordsContainer.isEnabled = true
        return true
    }

    private fun alwaysTrue(): Boolean {
        return true
    }
}
