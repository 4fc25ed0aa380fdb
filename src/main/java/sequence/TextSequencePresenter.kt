/*
 * Presents an exercise whose options are reordered by dragging. It wires a SequenceExerciseView to
 * the drag layout, hint image, bottom view and scroll view, and exposes each stage as an Rx
 * stream. Most stages are built with unsafeCreate, so each subscription starts its animation again
 * and receives a single true followed by completion once the animation callback fires. The submit
 * button's enabled state follows the answer through the sequence listener, its slide in and out
 * also turns dragging on and off, and a click passes the current options to the callback set by
 * bindResult.
 */
package sequence

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import animation.SpringViews
import com.liulishuo.lingochamp.exercise.base.SoundEffectManager
import com.liulishuo.lingochamp.exercise.base.data.ActivityConfig
import com.liulishuo.lingochamp.exercise.base.ui.view.widget.BottomSubmitView
import com.liulishuo.lingochamp.exercise.sequence.TextSequenceData
import com.liulishuo.lingochamp.exercise.sequence.TextSequenceOption
import com.liulishuo.lingochamp.exercise.sequence.view.DragLinearLayout
import com.liulishuo.lingochamp.exercise.sequence.view.SequenceExerciseView
import com.liulishuo.ui.utils.DrawUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import app.core.contract.OptionController
import app.core.contract.PanelState
import app.core.contract.Readiness
import app.core.contract.SelectableItem
import kotlin.Function1 as Callback2
import res.DrawableIds
import res.ExerciseStrings
import res.ResourceKeys
import rx.Completable
import rx.CompletableEmitter
import rx.CompletableSubscriber
import rx.Observable
import rx.Subscriber

class TextSequencePresenter(
    data: TextSequenceData, 
    private val submitButton: BottomSubmitView, 
    private val dragLayout: DragLinearLayout, 
    imageContainer: View, 
    rightImageView: ImageView, 
    tipView: TextView, 
    soundEffectManager: SoundEffectManager, 
    containerScrollView: ScrollView, 
    activityConfig: ActivityConfig
) : PanelState<List<TextSequenceOption>>, SelectableItem<List<String>>, Readiness, OptionController {

    private val data: TextSequenceData
    private val tipView: TextView
    private val soundEffect: SoundEffectManager
    private val scrollView: ScrollView
    private val activityConfig: ActivityConfig
    /**
     * Set through setShowingFeedback; when true, checkAnswers plays the correct-answer feedback
     * before emitting.
     */
    private var showingFeedback: Boolean = false
    private val dragLogicWrapper: SequenceExerciseView

    init {
        this.dragLogicWrapper = SequenceExerciseView()
        this.data = data
        this.tipView = tipView
        this.soundEffect = soundEffectManager
        this.scrollView = containerScrollView
        this.activityConfig = activityConfig
        
        dragLogicWrapper.setActivityConfig(this.activityConfig)
        dragLogicWrapper.setRequester(SpringViews.springSystem)
        dragLayout.setScaleWhenDrag(1.0f)
        dragLayout.setContainerScrollView(containerScrollView)
        dragLogicWrapper.setContainer(dragLayout)
        dragLogicWrapper.setBottomView(imageContainer)
        dragLogicWrapper.setHintView(rightImageView)
        
        // Submitting is possible only while the view reports an answer, and clearing the answer
        // disables the button again.
        dragLogicWrapper.setListener(object : SequenceExerciseView.SequenceListener {
            override fun onAnswerChanged() {
                submitButton.isEnabled = true
            }

            override fun onAnswerCleared() {
                submitButton.isEnabled = false
            }
        })
        
        // Both start hidden: show or observeReady reveals the tip, and observeEnabled slides the
        // submit button in.
        submitButton.visibility = View.INVISIBLE
        submitButton.setTextWithColor(ExerciseStrings.SUBMIT_TEXT, DrawUtils.getColor(ResourceKeys.SUBMIT_COLOR))
        tipView.visibility = View.INVISIBLE
    }

    /**
     * The tip is hidden only after every child has flown out, and the stream emits only then.
     */
    private fun dismissTipAnimated(subscriber: Subscriber<in Boolean>) {
        subscriber.onStart()
        dragLogicWrapper.flyOutChildren {
            hideTipView(subscriber)
        }
    }

    private fun hideTipView(subscriber: Subscriber<in Boolean>) {
        tipView.visibility = View.INVISIBLE
        subscriber.onNext(true)
        subscriber.onCompleted()
    }

    override fun dismiss(): Observable<Boolean> {
        return Observable.unsafeCreate { subscriber -> dismissTipAnimated(subscriber) }
    }

    private fun revealSubmit(subscriber: Subscriber<in Boolean>) {
        subscriber.onStart()
        submitButton.isEnabled = true
        // Slides the button from its bottom edge up to its top edge; it becomes visible when the
        // slide starts, and the stream emits when the slide ends.
        SpringViews.slideFromTo(
            submitButton,
            SpringViews.springSystem,
            0,
            submitButton.bottom,
            0,
            submitButton.top,
            { onRevealStart() },
            { onRevealFinished(subscriber) }
        )
        // Dragging is enabled as soon as the slide begins, not when it finishes.
        dragLogicWrapper.getContainer().setDragEnabled(true)
    }

    private fun onRevealStart() {
        submitButton.visibility = View.VISIBLE
    }

    private fun onRevealFinished(subscriber: Subscriber<in Boolean>) {
        subscriber.onNext(true)
        subscriber.onCompleted()
    }

    override fun observeEnabled(): Observable<Boolean> {
        return Observable.unsafeCreate { subscriber -> revealSubmit(subscriber) }
    }

    override fun deselect(result: List<String>): Observable<Boolean> {
        return playResultSound(result)
    }

    /**
     * The result argument is not used. The sorted-in animation triggers the sound, and the stream
     * emits only from the animation's completion callback.
     */
    fun playResultSound(result: List<String>): Observable<Boolean> {
        return Observable.unsafeCreate { subscriber -> playSoundThenEmit(subscriber) }
    }

    private fun playSoundThenEmit(subscriber: Subscriber<in Boolean>) {
        dragLogicWrapper.animateSortedIn(
            { playSuccessSound() },
            { emitSuccessAfterSound(subscriber) }
        )
    }

    private fun playSuccessSound() {
        soundEffect.play(1)
    }

    private fun emitSuccessAfterSound(subscriber: Subscriber<in Boolean>) {
        subscriber.onNext(true)
        subscriber.onCompleted()
    }

    override fun select(result: List<String>): Observable<Boolean> {
        return checkAnswers(result)
    }

    /**
     * The result argument is not used; after the entrance animation, the outcome depends only on
     * showingFeedback.
     */
    fun checkAnswers(result: List<String>): Observable<Boolean> {
        return Observable.unsafeCreate<Boolean> { subscriber -> startCheckAnswers(subscriber) }
    }

    private fun startCheckAnswers(subscriber: Subscriber<in Boolean>) {
        subscriber.onStart()
        dragLogicWrapper.playEntranceAnimation {
            checkAndEmit(subscriber)
        }
    }

    private fun checkAndEmit(subscriber: Subscriber<in Boolean>) {
        // With feedback on, emission waits for the correct-feedback animation; otherwise true is
        // emitted right after the entrance animation.
        if (showingFeedback) {
            dragLogicWrapper.playCorrectFeedback {
                emitSuccessAfterWait(subscriber)
            }
        } else {
            subscriber.onNext(true)
            subscriber.onCompleted()
        }
    }

    private fun emitSuccessAfterWait(subscriber: Subscriber<in Boolean>) {
        subscriber.onNext(true)
        subscriber.onCompleted()
    }

    override fun show(): Observable<Boolean> {
        return Observable.unsafeCreate { subscriber -> showTipAnimated(subscriber) }
    }

    private fun showTipAnimated(subscriber: Subscriber<in Boolean>) {
        subscriber.onStart()
        tipView.visibility = View.VISIBLE
        // The tip is visible at once, but the options are populated only 400 ms later, posted
        // through the submit button's handler. The stream emits once population ends.
        submitButton.postDelayed(
            { animateTipIn(subscriber) },
            400L
        )
    }

    private fun animateTipIn(subscriber: Subscriber<in Boolean>) {
        dragLogicWrapper.populate(data.textOptions) {
            emitSuccessAfterTipShown(subscriber)
        }
    }

    private fun emitSuccessAfterTipShown(subscriber: Subscriber<in Boolean>) {
        subscriber.onNext(true)
        subscriber.onCompleted()
    }

    override fun observeShowing(): Observable<Boolean> {
        return Observable.unsafeCreate { subscriber -> hideSubmit(subscriber) }
    }

    /**
     * Mirrors revealSubmit: the button is disabled first, kept visible for the slide from its top
     * edge to its bottom edge, then made invisible when the slide ends.
     */
    private fun hideSubmit(subscriber: Subscriber<in Boolean>) {
        subscriber.onStart()
        submitButton.isEnabled = false
        submitButton.visibility = View.VISIBLE
        SpringViews.slideFromTo(
            submitButton,
            SpringViews.springSystem,
            0,
            submitButton.top,
            0,
            submitButton.bottom,
            { onSubmitShowStart() },
            { onSubmitHidden(subscriber) }
        )
        // Dragging stops as soon as the slide starts.
        dragLogicWrapper.getContainer().setDragEnabled(false)
    }

    private fun onSubmitShowStart() {
        submitButton.visibility = View.VISIBLE
    }

    private fun onSubmitHidden(subscriber: Subscriber<in Boolean>) {
        submitButton.visibility = View.INVISIBLE
        subscriber.onNext(true)
        subscriber.onCompleted()
    }

    override fun observeReady(): Observable<Boolean> {
        return Observable.unsafeCreate { subscriber -> showDragAnimation(subscriber) }
    }

    private fun showDragAnimation(subscriber: Subscriber<in Boolean>) {
        subscriber.onStart()
        // The tip reappears only after the reset animation has finished.
        dragLogicWrapper.animateReset {
            onDragShown(subscriber)
        }
    }

    private fun onDragShown(subscriber: Subscriber<in Boolean>) {
        tipView.visibility = View.VISIBLE
        subscriber.onNext(true)
        subscriber.onCompleted()
    }

    fun setShowingFeedback(status: Boolean) {
        showingFeedback = status
    }

    /**
     * Replaces any earlier click listener; until this is called, submit clicks and clickSubmit
     * reach no callback from this class.
     */
    override fun bindResult(block: Callback2<in List<TextSequenceOption>, Unit>) {
        submitButton.setOnClickListener { view ->
            onSubmitClick(block, view)
        }
    }

    @SensorsDataInstrumented
    private fun onSubmitClick(block: Callback2<in List<TextSequenceOption>, Unit>, view: View) {
        // The options as dragLogicWrapper currently holds them are passed on before the click is
        // tracked.
        val options = dragLogicWrapper.options
        block.invoke(options)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    fun hideTextGuide(): Observable<Boolean> {
        return hideTextGuideView().toObservable()
    }

    /**
     * Merged, so completion waits for both the sorted-out animation and the guide restyling. The
     * restyling itself runs as soon as this method is called.
     */
    fun hideGuideAndTip(): Observable<Boolean> {
        return Completable.fromEmitter { emitter -> hideGuide(emitter) }
            .mergeWith(hideTextGuideView())
            .toObservable()
    }

    private fun hideGuide(emitter: CompletableEmitter) {
        dragLogicWrapper.animateSortedOut {
            onGuideHidden(emitter)
        }
    }

    private fun onGuideHidden(emitter: CompletableEmitter) {
        emitter.onCompleted()
    }

    /**
     * These changes happen eagerly, before subscription, and the returned Completable is already
     * complete. The scroll view's parent gets clipChildren turned on only when it is a ViewGroup.
     */
    private fun hideTextGuideView(): Completable {
        submitButton.setTextWithColor(ExerciseStrings.GUIDE_TEXT, DrawUtils.getColor(ResourceKeys.GUIDE_COLOR))
        submitButton.setBackgroundForContent(DrawableIds.CONTENT_BACKGROUND)
        val scrollableParent = scrollView.getParent()
        if (scrollableParent is ViewGroup) {
            scrollableParent.clipChildren = true
        }
        return Completable.complete()
    }

    /**
     * Completes once the shift animation reports done, and each subscription starts the animation
     * again.
     */
    fun shiftOptions(): Completable {
        return Completable.create { subscriber -> resetDragLayout(subscriber) }
    }

    private fun resetDragLayout(subscriber: CompletableSubscriber) {
        dragLogicWrapper.animateShift { onResetDone(subscriber) }
    }

    private fun onResetDone(subscriber: CompletableSubscriber) {
        subscriber.onCompleted()
    }

    /**
     * Takes the same path as a real click, including the bindResult callback and click tracking.
     */
    fun clickSubmit() {
        submitButton.performClick()
    }

    /**
     * Hands the options to the view so it prefixes them with numbers; nothing else here is
     * updated.
     */
    fun setTextOptions(options: List<TextSequenceOption>) {
        dragLogicWrapper.prefixOptionNumbers(options)
    }
}
