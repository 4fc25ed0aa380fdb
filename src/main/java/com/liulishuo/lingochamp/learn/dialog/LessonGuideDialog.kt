/*
 * Shows a guide overlay that highlights one view from the host screen and passes on to that view
 * any touch that begins on it. setHighlightView must be called before the content view is created,
 * because initGuideView reads the view's root position only once, when the highlight is placed.
 * The tips view is placed just above the highlight each time the guide view lays out. Tapping the
 * tips clicks the highlighted view, and any touch that lifts dismisses the dialog.
 */
package com.liulishuo.lingochamp.learn.dialog

import android.annotation.SuppressLint
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import com.liulishuo.ui.fragment.BaseDialogFragment
import com.liulishuo.ui.utils.ScreenUtils
import com.liulishuo.lingochamp.ui.widget.GuideView
import app.common2.AppIdResources
import res.LayoutIds
import app.common2.LearningLogger
import app.util2.BitmapHelper
import app.util2.setThrottledClickListener

class LessonGuideDialog : BaseDialogFragment() {

  companion object {

    fun newInstance(): LessonGuideDialog {
      return LessonGuideDialog()
    }
  }

  private var highlightView: View? = null

  private lateinit var mGuideView: GuideView
  private lateinit var mTipsView: View

  override val layoutRes: Int get() = LayoutIds.lessonGuide

  override fun onContentViewCreated() {
    super.onContentViewCreated()
    isCancelable = false

    initGuideView()
  }

  fun setHighlightView(view: View?) {
    highlightView = view
  }

  fun getHighlightView(): View? {
    return highlightView
  }

  @SuppressLint("ClickableViewAccessibility")
  private fun initGuideView() {
    mGuideView = findView(AppIdResources.guideView) as GuideView
    mTipsView = findView(AppIdResources.tips)

    mGuideView.setOnLayoutListener(object : GuideView.OnLayoutListener {
      override fun onLayout() {
        positionTips(mGuideView, mTipsView)
      }
    })

    mGuideView.setHighLightView(highlightView)
    mGuideView.setHighLightX(BitmapHelper.getLeftInRoot(highlightView))
    // Y is the root-relative top minus the status bar height, so the highlight sits in coordinates
    // that leave out the status bar.
    mGuideView.setHighLightY(BitmapHelper.getTopInRoot(getHighlightView()) - ScreenUtils.getStatusBarHeight())

    mTipsView.setThrottledClickListener {
      getHighlightView()?.performClick()
      dismissGuide(1)
    }

    // Touches that start on the highlighted area are forwarded to the highlighted view
    mGuideView.setOnTouchListener(object : View.OnTouchListener {

      // Set by a DOWN inside the highlight and cleared only by CANCEL; it decides whether later
      // events of the gesture are forwarded.
      private var touchStarted: Boolean = false

      override fun onTouch(v: View, event: MotionEvent): Boolean {

        var consume = true
        var retVal = false
        var handled = true

        val x = mGuideView.getHighLightX()
        val y = mGuideView.getHighLightY()

        // With no highlight view the rect has zero size, so contains is always false and every
        // touch stays with the guide.
        val highlightViewRect = Rect(x, y, x + (getHighlightView()?.width ?: 0), y +
            (getHighlightView()?.height ?: 0))
        val exFriendlyRect = Rect(highlightViewRect)

        val slop = ViewConfiguration.get(context).scaledTouchSlop
        // Negative insets grow the rect by slop on each side: a 100x40 highlight at (20,300) with
        // slop 8 becomes (12,292)-(128,348).
        exFriendlyRect.inset(-slop, -slop)

        val eventX = event.x.toInt()
        val eventY = event.y.toInt()

        when (event.action) {
          MotionEvent.ACTION_DOWN -> {
            retVal = highlightViewRect.contains(eventX, eventY)
            if (retVal) {
              touchStarted = true
            }
            consume = true
          }
          MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP -> {
            retVal = touchStarted
            // Leaving the enlarged rect stops normal forwarding, and the event is sent as if
            // outside the view.
            if (retVal && !exFriendlyRect.contains(eventX, eventY)) {
              consume = false
            }
          }
          MotionEvent.ACTION_CANCEL -> {
            retVal = touchStarted
            touchStarted = false
          }
          else -> {
            consume = true
          }
        }
        LearningLogger.logDebug(this@LessonGuideDialog, "event x = %f event y = %f", event.x,
            event.y)

        if (retVal) {
          if (consume) {
            // Shifts into the highlight view's own coordinates: a touch at (50,310) with highlight
            // at (20,300) arrives as (30,10).
            event.offsetLocation(-x.toFloat(), -y.toFloat())
          } else {
            // Puts the pointer 2*slop above and left of the view's origin, outside its bounds by
            // more than the touch slop.
            event.setLocation(-(slop * 2).toFloat(), -(slop * 2).toFloat())
          }

          handled = getHighlightView()?.dispatchTouchEvent(event) ?: false
          if (event.action == MotionEvent.ACTION_UP) {
            dismissGuide(1)
          }

        } else if (event.action == MotionEvent.ACTION_UP) {
          dismissGuide(0)
        }

        // Events that are not forwarded return true, so the guide swallows them and nothing
        // beneath reacts.
        return handled
      }
    })
  }

  fun dismissGuide(action: Int) {
    dismiss()
  }

  fun positionTips(guideView: GuideView, tipView: View) {
    tipView.translationX = 0f
    // Lifts the tips by its own measured height so its bottom meets the highlight's top, which is
    // why this runs from the guide's onLayout, once the tips view has been measured.
    tipView.translationY = guideView.getHighLightY().toFloat() - tipView.measuredHeight.toFloat()
  }
}
