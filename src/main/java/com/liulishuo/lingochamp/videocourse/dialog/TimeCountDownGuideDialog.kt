/*
 * Shows a dialog that cannot be cancelled. It loads the current user's avatar, shows
 * countdownSeconds as text and moves an arrow image down to anchorView's top within the root,
 * minus the status bar height. Callers set onStartClick, countdownSeconds and anchorView before
 * the view is created, because onViewCreated reads each of them once. Views are looked up through
 * a cache keyed by id, which onDestroyView empties so that a new view never gets old references.
 */
package com.liulishuo.lingochamp.videocourse.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.liulishuo.center.helper.UserHelper
import com.liulishuo.lingochamp.videocourse.VideoCourseLayouts
import com.liulishuo.lingochamp.videocourse.ViewIds
import com.liulishuo.ui.fragment.BaseDialogFragment
import com.liulishuo.ui.utils.ScreenUtils
import com.liulishuo.ui.widget.RoundImageView
import image.loader.ImageLoaderHelper
import app.util2.BitmapHelper
import app.util2.setThrottledClickListener

class TimeCountDownGuideDialog : BaseDialogFragment() {
    override val layoutRes: Int get() {
        return VideoCourseLayouts.VIDEO_COURSE_TIME_COUNT_DOWN_GUIDE_DIALOG
    }

    val viewCache = mutableMapOf<Int, View>()
    var onStartClick: (() -> Unit)? = null
    var countdownSeconds = 0
    var anchorView: View? = null

    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Returns the cached view for id, or finds it in the current view and caches it only when
     * found. It gives null before a view exists or when the id is absent, and it never caches
     * null, so later calls try again.
     */
    fun findViewCached(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = this.view?.findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 重建时直接关闭
        if (savedInstanceState != null) {
            // Returning here skips wiring the button, the avatar and the arrow.
            dismiss()
            return
        }

        // 按钮事件
        findViewCached(ViewIds.VIEW_ID_BUTTON)!!.setThrottledClickListener {
            onStartClick?.invoke()
            // Dismissal waits 100 ms after onStartClick runs, and the button is looked up through
            // the cache again inside the listener.
            findViewCached(ViewIds.VIEW_ID_BUTTON)!!.postDelayed({
                dismiss()
            }, 100)
        }
        // 头像
        val avatarView = findViewCached(ViewIds.VIEW_ID_AVATAR) as RoundImageView
        ImageLoaderHelper.loadAvatar(avatarView, UserHelper.getUser().avatar.orEmpty())

        // 箭头位置
        val layoutParams = (findViewCached(ViewIds.VIEW_ID_ARROW_IMAGE) as ImageView).layoutParams as ViewGroup.MarginLayoutParams
        // For example, an anchor top of 300 px in the root with a 60 px status bar gives a
        // topMargin of 240 px.
        layoutParams.topMargin = BitmapHelper.getTopInRoot(anchorView) - ScreenUtils.getStatusBarHeight()
        (findViewCached(ViewIds.VIEW_ID_ARROW_IMAGE) as ImageView).layoutParams = layoutParams

        // 倒计时
        (findViewCached(ViewIds.VIEW_ID_TIME_COUNT_DOWN) as TextView).text = "$countdownSeconds s"

        // 不可取消
        dialog?.setCancelable(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
