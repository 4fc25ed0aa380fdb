/*
 * Shows a wrap-content popup positioned from an anchor view, centred below or above it, and
 * measures the content first so its size is known. Showing registers the popup on the default
 * EventBus and disables linked views. Dismissing unregisters it, cancels the pending auto-dismiss
 * and re-enables those views. Flag events pause or resume that timer.
 */
package app.popup

import android.graphics.drawable.BitmapDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.PopupWindow
import app.res.UiLog
import app.util2.ViewLocation
import common.flag.Flag
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

open class AnchoredPopup(
        contentView: View,
        private val autoDismissDelay: Long,
        private val yOffset: Int
) : PopupWindow(contentView, WRAP_CONTENT, WRAP_CONTENT, false) {

    private fun scheduleAutoDismiss() {
        // A delay of zero or less never schedules an automatic dismiss.
        if (autoDismissDelay > 0) {
            contentView.postDelayed(dismissRunnable, autoDismissDelay)
        }
    }

    private fun cancelAutoDismiss() {
        contentView.removeCallbacks(dismissRunnable)
    }

    /**
     * One shared instance, so removeCallbacks can cancel what postDelayed queued.
     */
    private val dismissRunnable = Runnable {
        dismiss()
    }

    private val disabledViews = mutableListOf<View>()

    init {
        isOutsideTouchable = true
        isFocusable = true
        isTouchable = true
        setBackgroundDrawable(BitmapDrawable())

    }

    /**
     * These views stay disabled while the popup shows and are re-enabled on dismiss.
     */
    fun addLinkedViews(vararg views: View) {
        disabledViews.addAll(views)
    }

    override fun dismiss() {
        super.dismiss()
        EventBus.getDefault().unregister(this)
        contentView.removeCallbacks(dismissRunnable)
        disabledViews.forEach {
            it.isEnabled = true
        }
    }

    fun measureSpec(size: Int): Int {
        // Example: 200 gives an EXACTLY spec of 200 px; WRAP_CONTENT gives UNSPECIFIED, letting
        // the content choose its size.
        val mode = if (size == ViewGroup.LayoutParams.WRAP_CONTENT) {
            View.MeasureSpec.UNSPECIFIED
        } else {
            View.MeasureSpec.EXACTLY
        }

        return View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(size), mode)
    }

    fun showBelowCentered(anchor: View?) {
        contentView.measure(measureSpec(width), measureSpec(height))

        // Example: an anchor with left 100 and width 80, and content 60 wide, gives x = 100 + 40 -
        // 30 = 110.
        val x = ViewLocation.rootLeft(anchor) + (anchor?.width ?: 0) / 2 - contentView.measuredWidth / 2
        val y = ViewLocation.rootTop(anchor) + (anchor?.height ?: 0) + yOffset

        showAtLocation(anchor, Gravity.NO_GRAVITY, x, y)
        scheduleAutoDismiss()
    }

    fun showCenterUp(anchor: View?,
                     paddingLeft: Int = 0,
                     paddingTop: Int = 0
    ) {

        contentView.measure(measureSpec(WRAP_CONTENT), measureSpec(WRAP_CONTENT))

        val x = ViewLocation.rootLeft(anchor) + (anchor?.width ?: 0) / 2 - contentView.measuredWidth / 2 + paddingLeft
        // The popup's bottom sits yOffset above the anchor's top before paddingTop shifts it.
        val y = ViewLocation.rootTop(anchor) - contentView.measuredHeight - yOffset + paddingTop
        showAtLocation(anchor, Gravity.NO_GRAVITY, x, y)
        UiLog.logInfo(this, "rootTop:${ViewLocation.rootTop(anchor)}, rootLeft:${ViewLocation.rootLeft(anchor)}, " +
                "anchor?.width:${anchor?.width}, anchor?.height:${anchor?.height}, measuredWidth:${contentView.measuredWidth}, " +
                "measuredHeight:${contentView.measuredHeight}")
        scheduleAutoDismiss()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: Flag) {
        // A true Flag queues the auto-dismiss again; false cancels any pending one.
        if (event.value) {
            scheduleAutoDismiss()
        } else {
            cancelAutoDismiss()
        }
    }

    override fun showAtLocation(parent: View?, gravity: Int, x: Int, y: Int) {
        super.showAtLocation(parent, gravity, x, y)
        // EventBus rejects a second registration of the same subscriber, so this check lets the
        // popup be shown again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        UiLog.logInfo(this,"x:$x, y:$y")
        disabledViews.forEach {
            it.isEnabled = false
        }
    }
}
