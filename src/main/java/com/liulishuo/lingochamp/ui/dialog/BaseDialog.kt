/*
 * A Dialog base that skips showing when its host Activity is finishing and stretches the window to
 * the full screen width once shown. It holds a lazily created CompositeSubscription that is
 * unsubscribed when the dialog detaches from its window.
 */
package com.liulishuo.lingochamp.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.ViewGroup
import rx.subscriptions.CompositeSubscription

open class BaseDialog(private var mContext: Context, themeResId: Int)
    : Dialog(mContext, themeResId) {

    /**
     * Created on first access, which can be the unsubscribe call in onDetachedFromWindow.
     */
    private val compositeSubscription by lazy {
        CompositeSubscription()
    }

    protected fun matchParent() {
        val window = window
        val layoutParams = window?.attributes
        layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
        window?.attributes = layoutParams
    }

    override fun show() {
        if (isHostFinishing()) {
            return
        }
        super.show()
        val app = mContext.applicationContext
        val dm = app.resources.displayMetrics
        // Window attributes are changed after super.show, and the new width is the display width
        // in pixels.
        val attr = window!!.attributes
        attr.width = dm.widthPixels
        window!!.attributes = attr
    }

    protected fun isHostFinishing(): Boolean {
        return if (mContext is Activity) {
            (mContext as Activity).isFinishing
        } else false
    }

    override fun onDetachedFromWindow() {
        compositeSubscription.unsubscribe()
    }
}
