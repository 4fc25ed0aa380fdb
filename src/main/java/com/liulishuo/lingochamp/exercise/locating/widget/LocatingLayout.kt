/*
 * Hosts a locating question: it inflates a scroll view and submit button, builds a radio-mode
 * selection flow from the added items once showResult runs, and reports the chosen index to the
 * answer listener on submit. Each step the agents drive (enable, disable, reset, pop the
 * selection, mark a wrong pick, reveal the answer with lookup) is returned as an Observable that
 * completes when its scroll or work ends. selectionFlowLayout is lateinit and set only in
 * setupSelectionFlow, so showResult must complete before the other observables are subscribed, and
 * items must be added before it.
 */
package com.liulishuo.lingochamp.exercise.locating.widget

import android.content.Context
import android.content.DialogInterface
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import animation.ScaleAnimator
import com.facebook.rebound.SpringSystem as SpringSystems
import com.liulishuo.lingochamp.exercise.R
import com.liulishuo.lingochamp.exercise.base.data.ActivityConfig
import com.liulishuo.lingochamp.exercise.base.ui.view.widget.SelectionFlowLayout
import com.liulishuo.lingochamp.exercise.base.ui.view.widget.SelectionFlowLayout.Item
import com.liulishuo.lingochamp.exercise.base.ui.view.widget.SelectionFlowLayout.SelectionTextView
import com.liulishuo.lingochamp.exercise.base.util.ObservableActions
import com.liulishuo.lingochamp.exercise.base.util.SubmitButtonAnimator
import com.liulishuo.lingochamp.exercise.evtelin.widget.GuideDialog
import lookup.ExerciseLookup as IExerciseLookup
import com.liulishuo.ui.utils.DictTextClickAppender
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import navigation.AppNavigator
import rx.Observable
import com.liulishuo.ui.utils.ScreenUtils

class LocatingLayout(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs), SelectionFlowLayout.SelectionListener {

    // selection
    private val items = ArrayList<Item>()
    /**
     * Reading it before setupSelectionFlow has run throws UninitializedPropertyAccessException.
     */
    private lateinit var selectionFlowLayout: LocatingSelectionFlowLayout
    /**
     * Views of the current selection, or null when nothing is selected; showTextViews fails when
     * it is null.
     */
    private var textViews: List<SelectionTextView>? = null
    /**
     * Set from the first selected view and kept when the selection is cleared, so it starts at 0
     * and otherwise holds the last pick.
     */
    private var selectedIndex: Int = 0
    /**
     * The correct option, -1 until a caller sets it; showAnswerWithLookup indexes selectionGroup
     * with it, so it must be in range first.
     */
    var answerIndex = -1
    private var answerListener: ((Int) -> Unit)? = null
    /**
     * showAnswerWithLookup dereferences it with !!, so it must be assigned before that call.
     */
    var activityConfig: ActivityConfig? = null

    private val scrollView: HandleTouchScrollView
    private val submitView: View
    private val animationHelper: SubmitButtonAnimator

    init {
        val container = LayoutInflater.from(context).inflate(R.layout.exercise_locating, this)

        scrollView = container.findViewById(R.id.scroll_view)
        submitView = container.findViewById(R.id.submit_text)
        animationHelper = SubmitButtonAnimator(submitView)
        submitView.setOnClickListener {
            onSubmitClick(it)
        }
    }

    /**
     * Sets the block that receives the selected index when submitting
     */
    fun setOnAnswerListener(block: (Int) -> Unit) {
        answerListener = block
    }

    /**
     * Add selection choice items
     */
    fun addItems(items: List<Item>) {
        this.items.addAll(items)
    }

    /**
     * Disable answering the question
     */
    fun disableAnswering(): Observable<Boolean> {
        return ObservableActions.createActionObservable {
            selectionFlowLayout.setSelectable(false)
        }
    }

    /**
     * Enable answering the question
     */
    fun enableAnswering(): Observable<Boolean> {
        return ObservableActions.createActionObservable {
            selectionFlowLayout.setSelectable(true)
        }
    }

    fun resetSelection(): Observable<Boolean> {
        return ObservableActions.createActionObservable {
            selectionFlowLayout.clearSelection()
        }
    }

    /**
     * Sets up the selection flow, after the dialog is dismissed when [withDialog] is true
     */
    fun showResult(withDialog: Boolean): Observable<Boolean> {
        // True is emitted at once, but completion waits for setup; with a dialog, the selection
        // flow is only built once the user dismisses it.
        return Observable.unsafeCreate { subscriber ->
            subscriber.onStart()
            subscriber.onNext(true)
            if (withDialog) {
                // The lambda becomes the dismiss listener, so setup also runs when the cancelable
                // dialog is cancelled.
                showDialog { _ ->
                    setupSelectionFlow()
                    subscriber.onCompleted()
                }
            } else {
                setupSelectionFlow()
                subscriber.onCompleted()
            }

        }
    }

    fun showAnswerWithLookup(): Observable<Boolean> {
        // Set as soon as the method is called, not on subscription; the lookup click handler
        // checks this flag.
        activityConfig!!.needLookupWhenTr = true
        return Observable.unsafeCreate { subscriber ->
            subscriber.onStart()
            // The correct option's views are the scroll target.
            val value =
                selectionFlowLayout.selectionGroup[answerIndex]
            animationHelper.scrollToTextViewsOrRun(scrollView, value) {
                // Scrolling is turned back on here after animateSelection turned it off.
                scrollView.setTouchable(true)
                val selectionGroup = selectionFlowLayout.selectionGroup
                // Every option gets clickable lookup spans; only the group at answerIndex is
                // highlighted and the others get the plain style.
                for (index in 0 until selectionGroup.size()) {
                    val selectionTextView: MutableIterable<SelectionTextView>? = selectionGroup[index]
                    selectionTextView?.forEach {
                        setLookup(it)
                        if (index == answerIndex) {
                            animationHelper.applyHighlightStyle(it)
                        } else {
                            animationHelper.applyPlainStyle(it)
                        }
                    }
                }
                subscriber.onNext(true)
                subscriber.onCompleted()
            }
        }
    }

    fun animateSelection(): Observable<Boolean> {
        return Observable.unsafeCreate { subscriber ->
            subscriber.onStart()
            // The selected option's views; if no pick was made, option 0 is used.
            val textViews = selectionFlowLayout.selectionGroup[selectedIndex]

            animationHelper.scrollToTextViewsOrRun(scrollView, textViews) {
                scrollView.setTouchable(false)
                textViews.forEach { textView ->
                    animationHelper.applyHighlightStyle(textView)
                    // Each view springs from 0.68 scale back to 1.0 after being highlighted.
                    ScaleAnimator.create(SpringSystems.create())
                        .setViews(textView)
                        .setCurrentValue(0.68f)
                        .setSpringConfig(500, 20, 0.0)
                        .animateTo(1.0)
                }
                subscriber.onNext(true)
                subscriber.onCompleted()
            }
        }
    }

    fun showTextViews(): Observable<Boolean> {
        // The local copy keeps the null check valid inside the lambda even if onSelectionChanged
        // replaces the field meanwhile.
        val textViews = textViews
        return if (textViews != null) {
            Observable.unsafeCreate { subscriber ->
                subscriber.onStart()
                animationHelper.scrollToTextViewsOrRun(scrollView, textViews) {
                    textViews.forEach { animationHelper.applyWrongStyle(it) }
                    subscriber.onNext(true)
                    subscriber.onCompleted()
                }
            }
        } else {
            // False is emitted and then an error, so a chain that relies on this fails when
            // nothing is selected.
            Observable.unsafeCreate { subscriber ->
                subscriber.onStart()
                subscriber.onNext(false)
                subscriber.onError(IllegalStateException("selection text views is null"))
            }
        }

    }

    @SensorsDataInstrumented
    private fun onSubmitClick(view: View) {
        // The listener gets the last selected index, the submit view is hidden, and the click is
        // recorded for tracking.
        answerListener?.invoke(selectedIndex)
        animationHelper.hideSubmitView()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun setupSelectionFlow() {
        // Each call builds a new layout, adds it to the scroll view and rebinds the lateinit field
        // to it.
        selectionFlowLayout = LocatingSelectionFlowLayout(context)
        selectionFlowLayout.setOnSelectedListener(this)
        scrollView.addView(
            selectionFlowLayout,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )

        scrollView.setClipChildren(false)
        // Items added to this.items after this call are not passed on by this layout.
        selectionFlowLayout.addItems(items)
    }

    private fun showDialog(onDismiss: DialogInterface.OnDismissListener) {
        val dialog = GuideDialog.create(
            context, R.drawable.exercise_locating_guide,
            R.string.exercise_locating_guide_text
        )
        dialog.setCancelable(true)
        dialog.setOnDismissListener(onDismiss)
        dialog.show()

    }

    private fun setLookup(view: TextView) {
        // Rebuilds the text with clickable word spans; a click opens word detail and returns true
        // only when both needLookupWhenTr and needLookup are true, otherwise it returns false.
        view.text = DictTextClickAppender.appendClickSpans(view.text.toString()) {
            if (activityConfig?.needLookupWhenTr == true) {
                if (activityConfig?.needLookup == true) {
                    (view.context as IExerciseLookup).setExitEnabled(false)
                    (view.context as IExerciseLookup).onCloseRequested()
                    // The view's context is cast to IExerciseLookup, so the host must implement it
                    // or a ClassCastException is thrown; exit is disabled and close requested
                    // before the word detail opens.
                    AppNavigator.getWordPlugin().openWordDetail(
                        view.context,
                        it, "PREMIUM_COURSE",
                        (view.context as IExerciseLookup).getLessonId(), "LEARN_PROGRESS"
                    )
                    return@appendClickSpans true
                }
            }
            false
        }
        // Color 0 removes the tap highlight on spans, and LinkMovementMethod lets the spans
        // receive clicks.
        view.highlightColor = 0
        view.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun onSelectionChanged(
        selected: List<SelectionTextView>?,
        deselected: List<SelectionTextView>?
    ) {
        // A null list means nothing is selected, since tapping a pick again unselects it, so the
        // submit view hides.
        if (selected != null) {
            animationHelper.showSubmitView()
        } else {
            animationHelper.hideSubmitView()
        }
        textViews = selected
        selected?.forEach { animationHelper.applyHintStyle(it) }
        deselected?.forEach { animationHelper.applyTextStyle(it) }
        // In radio mode one option is selected, so the first view's index identifies it; an empty
        // or null list leaves selectedIndex unchanged.
        selected?.firstOrNull()?.let {
            selectedIndex = it.index
        }
    }

    override fun onLimitReached(views: List<SelectionTextView>?) = Unit

    /**
     * Inner so createTextView can reach the outer animationHelper; it allows one choice, unselects
     * on a second tap, and does not clip its children.
     */
    private inner class LocatingSelectionFlowLayout(
        context: Context
    ) : SelectionFlowLayout(context) {

        init {
            this.setRadioMode(true)
            this.setTapAgainToUnselected(true)
            this.clipChildren = false
            this.clipToPadding = false
            val padding = ScreenUtils.dpToPx(context, 24f)
            // Sides get 24dp; the bottom gets 108dp plus 24dp, 132dp in total.
            this.setPadding(
                padding,
                0,
                padding,
                ScreenUtils.dpToPx(context, 108f) + padding
            )
        }

        override fun createTextView(item: Item): SelectionTextView {
            return super.createTextView(item).apply {
                // New views start in the normal text style, the same style deselected views return
                // to.
                animationHelper.applyTextStyle(this)
            }
        }

    }

}
