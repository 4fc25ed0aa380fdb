/*
 * Guide dialog that draws a highlight over a view of the screen behind it and passes touches on
 * that region through to the real view. After the layout is inflated it reads highlightView,
 * places the highlight and the tip above it, and installs a touch listener that forwards a press
 * starting inside the highlight to highlightView and dismisses on release. dismissWithResult
 * decides from the result and dismissOnGuideTap whether a release actually closes the dialog.
 */
package com.liulishuo.ui.fragment

import android.annotation.SuppressLint
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration

import app.res.UiLog
import res.ViewIds

import util.ViewPositionUtils
import app.util2.setThrottledClickListener

import com.liulishuo.ui.utils.ScreenUtils
import com.liulishuo.ui.widget.GuideView

open class BaseGuideDialogFragment : BaseDialogFragment() {

    private var dismissOnGuideTap: Boolean = false
    private var dismissResult: Boolean = false

    /**
     * Must be set before the dialog creates its view, since setupGuideView reads it only then.
     */
    var highlightView: View? = null
    var tipView: View? = null

    private lateinit var mGuideView: GuideView

    @SuppressLint("ClickableViewAccessibility")
    private fun setupGuideView() {
        mGuideView = findView(ViewIds.guideView)
        tipView = findView(ViewIds.guideTip)
        mGuideView.setOnLayoutListener(object : GuideView.OnLayoutListener {
            override fun onLayoutDone() {
                alignTip(mGuideView, tipView)
            }
        })
        mGuideView.highLightView = highlightView
        mGuideView.highLightX = ViewPositionUtils.getLeftInRoot(highlightView)
        // Root coordinates with the status bar height taken off Y; the touch listener uses the
        // same values as the highlight's origin.
        mGuideView.highLightY = ViewPositionUtils.getTopInRoot(highlightView) - ScreenUtils.getStatusBarHeight()
        // Tapping the tip clicks the highlighted view and counts as a highlight tap.
        tipView?.setThrottledClickListener {
            highlightView?.performClick()
            dismissWithResult(1)
        }
        mGuideView.setOnTouchListener(object : View.OnTouchListener {
            private var tracking: Boolean = false
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                var eventHandled = false

                val x: Int = mGuideView.highLightX
                val y: Int = mGuideView.highLightY
                val rect = Rect(x, y, x + (highlightView?.width ?: 0), y + (highlightView?.height
                        ?: 0))

                // Rect.inset with a negative amount grows the rect: with a slop of 8, rect
                // (100,200,300,260) becomes (92,192,308,268).
                val tolerance = Rect(rect)
                val delta = -ViewConfiguration.get(context).scaledTouchSlop
                tolerance.inset(delta, delta)

                val rawX = event.x.toInt()
                val rawY = event.y.toInt()

                var eventInBoundary = false

                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        // Only a press that starts on the highlight is tracked and forwarded;
                        // other presses are swallowed.
                        if (rect.contains(rawX, rawY)) {
                            tracking = true
                            eventHandled = true
                        }
                        eventInBoundary = true
                    }

                    MotionEvent.ACTION_MOVE,
                    MotionEvent.ACTION_UP -> {
                        eventHandled = tracking
                        // While tracking, a move or release outside the grown rect is still
                        // forwarded, but at a point off the view.
                        eventInBoundary = !tracking || tolerance.contains(rawX, rawY)
                    }

                    MotionEvent.ACTION_CANCEL -> {
                        eventHandled = tracking
                        tracking = false
                        eventInBoundary = true
                    }
                }

                UiLog.logInfo(this@BaseGuideDialogFragment, "event x = %f event y = %f", event.x, event.y)
                if (eventHandled) {
                    if (eventInBoundary) {
                        // Shifts the event into highlightView's own coordinates.
                        event.offsetLocation((-x).toFloat(), (-y).toFloat())
                    } else {
                        // Move the event far outside the highlighted view so it cancels the press
                        event.setLocation((delta * 2).toFloat(), (delta * 2).toFloat())
                    }
                    eventHandled = highlightView?.dispatchTouchEvent(event) ?: false
                    // A tracked release dismisses with result 1 even when it ended outside the
                    // highlight.
                    if (event.action == MotionEvent.ACTION_UP) {
                        dismissWithResult(1)
                    }
                    return eventHandled
                } else if (event.action == MotionEvent.ACTION_UP) {
                    dismissWithResult(0)
                }
                // Untracked events are consumed, so nothing reaches the screen behind the guide.
                return true
            }
        })
    }

    override fun onContentViewCreated() {
        super.onContentViewCreated()
        // setupGuideView runs here so the layout's views exist before onViewCreated.
        setCancelable(true)
        setupGuideView()
    }

    // 1 means the highlighted view was tapped, anything else means the guide was dismissed without it
    fun dismissWithResult(result: Int) {
        // With dismissOnGuideTap set, only a result of 1 closes the dialog; otherwise any result
        // does.
        dismissResult = result == 1
        if (dismissOnGuideTap) {
            if (dismissResult) {
                dismiss()
            }
        } else {
            dismiss()
        }
    }

    fun alignTip(guideView: GuideView, tipView: View?) {
        tipView?.translationX = 0f
        // Puts the tip's bottom edge at the highlight's top: highLightY 400 and a tip 120 high
        // give translationY 280. It runs when the guide view finishes layout, once the tip is
        // measured.
        tipView?.translationY = guideView.highLightY - tipView!!.measuredHeight.toFloat()
    }

    fun setDismissOnGuideTap(dismissOnGuideTap: Boolean) {
        this.dismissOnGuideTap = dismissOnGuideTap
    }


    override fun onPause() {
        super.onPause()
        UiLog.logWarning(this, "onPause")
    }

    override fun onResume() {
        super.onResume()
        UiLog.logWarning(this, "onResume")
    }

    override fun onStop() {
        super.onStop()
        UiLog.logWarning(this, "onStop")
    }
}
