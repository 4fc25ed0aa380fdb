/*
 * Shows a dimmed guide overlay that highlights one view from the host screen, places a tip just
 * above it, and closes itself after three seconds. The host sets the highlighted view before
 * showing; onContentViewCreated then wires the views, starts the timer and registers for Flag
 * events, which restart or stop that timer. Touches that begin inside the highlighted rectangle
 * are shifted into that view's coordinates and forwarded to it. A finished tap anywhere, or a tap
 * on the tip, closes the guide.
 */
package com.liulishuo.lingochamp.discover.dialog

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import com.liulishuo.ui.fragment.BaseDialogFragment
import com.liulishuo.ui.subscriber.ToastErrorObserver
import com.liulishuo.ui.utils.ScreenUtils
import com.liulishuo.lingochamp.ui.widget.GuideView
import app.config3.RxSchedulers
import app.util2.BitmapHelper
import app.util2.setThrottledClickListener
import common.flag.Flag
import discover.R
import com.liulishuo.center.ex.log
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.concurrent.TimeUnit

class ForUGuideDialog : BaseDialogFragment() {

    private lateinit var mGuideView: GuideView
    private lateinit var mTipsView: View
    /**
     * Pending auto-dismiss, or null when no countdown runs.
     */
    private var dismissTimer: Disposable? = null

    /**
     * May be null; the touch rectangle then has zero size, and no touch counts as inside it.
     */
    private var highLightView: View? = null

    /**
     * Emits once after 3 seconds on the io scheduler, then dismisses on the main thread; dialog is
     * null-checked since it may already be gone.
     */
    private fun startDismissTimer() {
        dismissTimer = Single.just("")
                .delay(3, TimeUnit.SECONDS)
                .subscribeOn(RxSchedulers.io())
                .observeOn(RxSchedulers.main())
                .subscribeWith(object : ToastErrorObserver<String>() {
                    override fun onSuccess(value: String) {
                        dialog?.dismiss()
                    }
                })
        // Replaces dismissTimer without disposing the previous one, so callers cancel first, as
        // onMessageEvent does.
        addDisposable(dismissTimer!!)
    }

    private fun cancelDismissTimer() {
        dismissTimer?.dispose()
        dismissTimer = null
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupViews() {
        mGuideView = mContentView.findViewById(R.id.guide_view) as GuideView
        mTipsView = mContentView.findViewById(R.id.tips_view)

        // Runs on every layout pass, because the tip's measuredHeight is only valid after
        // measuring.
        mGuideView.setOnLayoutListener(object : GuideView.OnLayoutListener {
            override fun onLayout() {
                positionTipView(mGuideView, mTipsView)
            }
        })

        mGuideView.highLightView = highLightView
        mGuideView.highLightX = BitmapHelper.getLeftInRoot(highLightView)
        // The status bar height is subtracted from the root-relative top; these two coordinates
        // are later used to map touches and place the tip.
        mGuideView.highLightY = BitmapHelper.getTopInRoot(highLightView) - ScreenUtils.getStatusBarHeight()
        mTipsView.setThrottledClickListener {
            // Tapping the tip acts as a tap on the highlighted view, then closes the guide.
            highLightView?.performClick()
            dismissGuide(1)
        }

        // Forwards touches that start on the highlighted area to the highlighted view
        mGuideView.setOnTouchListener(object : View.OnTouchListener {

            // Set when a DOWN lands inside the rectangle; only CANCEL clears it.
            private var touchStarted = false

            override fun onTouch(v: View, event: MotionEvent): Boolean {
                val x = mGuideView.highLightX
                val y = mGuideView.highLightY
                // Highlight bounds in overlay coordinates, e.g. a 200x80 view at (100, 400) gives
                // Rect(100, 400, 300, 480).
                val rect = Rect(x, y, x + (highLightView?.width ?: 0), y + (highLightView?.height ?: 0))
                val inViewWithSlop = Rect(rect)
                val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
                // A negative inset grows the rectangle by touchSlop on every side, so a finger
                // drifting slightly off still counts as inside.
                inViewWithSlop.inset(-touchSlop, -touchSlop)
                val touchX = event.x.toInt()
                val touchY = event.y.toInt()

                var shouldDispatch = true
                val isInView: Boolean
                val isInViewWithSlop: Boolean

                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        // Only DOWN can start forwarding, and the slop margin doesn't apply to the
                        // first contact.
                        if (rect.contains(touchX, touchY)) {
                            touchStarted = true
                            isInView = true
                        } else {
                            isInView = false
                        }
                        isInViewWithSlop = true
                    }
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_MOVE -> {
                        // Once started, MOVE and UP keep going to the highlighted view even if the
                        // finger leaves it.
                        isInView = touchStarted
                        isInViewWithSlop = if (touchStarted) {
                            inViewWithSlop.contains(touchX, touchY)
                        } else {
                            true
                        }
                    }
                    MotionEvent.ACTION_CANCEL -> {
                        // A CANCEL is still forwarded if the gesture had started, and then it ends
                        // the gesture.
                        isInView = touchStarted
                        touchStarted = false
                        isInViewWithSlop = true
                    }
                    else -> {
                        isInView = false
                        isInViewWithSlop = true
                    }
                }

                this@ForUGuideDialog.log("event x = %f event y = %f", event.x, event.y)

                if (isInView) {
                    if (isInViewWithSlop) {
                        // Moves the event into the highlighted view's own coordinates: a touch at
                        // (150, 420) with the highlight at (100, 400) becomes (50, 20).
                        event.offsetLocation(x.toFloat() * -1, y.toFloat() * -1)
                    } else {
                        // Puts the touch 2 x slop left of and above the view's origin, so the view
                        // sees the finger outside its bounds; a slop of 8 gives (-16, -16).
                        event.setLocation(
                                -touchSlop.times(2).toFloat(),
                                -touchSlop.times(2).toFloat())
                    }
                    // The result is the highlighted view's own return value, or false when no
                    // highlighted view is set.
                    shouldDispatch = (highLightView?.dispatchTouchEvent(event)) ?: false
                    // An UP forwarded to the highlighted view closes the guide with code 1.
                    if (event.action == MotionEvent.ACTION_UP) {
                        dismissGuide(1)
                    }
                } else {
                    // An UP outside the highlight closes the guide with code 0.
                    if (event.action == MotionEvent.ACTION_UP) {
                        dismissGuide(0)
                    }
                }
                // Outside the highlight shouldDispatch stays true, so those touches are consumed
                // by the overlay.
                return shouldDispatch
            }
        })
    }

    override val statusBarColor: Int get() {
        // Semi-transparent black for the status bar behind the overlay.
        return Color.parseColor("#99000000")
    }

    override fun onContentViewCreated() {
        super.onContentViewCreated()
        setCancelable(true)
        setupViews()
        startDismissTimer()
        // Paired with the unregister in onDismiss, so Flag events reach this dialog only while it
        // is shown.
        EventBus.getDefault().register(this)
    }

    /**
     * Callers pass 1 after a tap on the highlighted view or the tip, and 0 after a tap elsewhere.
     */
    fun dismissGuide(resultCode: Int) {
        dismiss()
    }

    /**
     * Must be set before the dialog is shown; setupViews reads it once.
     */
    fun setHighLightView(view: View?) {
        highLightView = view
    }

    fun getHighLightView() = highLightView

    /**
     * Aligns the tip's bottom edge with the highlight's top, e.g. highLightY 400 and a tip 120
     * tall put the tip at y 280.
     */
    fun positionTipView(guideView: GuideView, tipView: View) {
        tipView.translationX = 0F
        tipView.translationY = guideView.highLightY - tipView.measuredHeight.toFloat()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mGuideView.clearHighLight()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: Flag) {
        // True restarts the 3 second countdown from zero; false stops it until another true
        // arrives.
        if (event.value) {
            cancelDismissTimer()
            startDismissTimer()
        } else {
            cancelDismissTimer()
        }
    }

    override fun onPause() {
        super.onPause()
        log("onPause")
    }

    override val layoutRes: Int get() {
        return R.layout.dialog_for_u_guide
    }

    override fun onResume() {
        super.onResume()
        log("onResume")
    }

    override fun onStop() {
        super.onStop()
        log("onStop")
    }

    companion object
}
