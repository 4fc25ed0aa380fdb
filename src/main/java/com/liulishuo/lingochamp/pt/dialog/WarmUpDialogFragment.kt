/*
 * Shows a non-cancelable loading dialog with a Lottie animation, a status line and two lines of
 * tips. showError switches it to an error state with a retry button, and tapping retry switches it
 * back to loading. Views are found once through getCachedView and kept in a map until
 * onDestroyView clears it. The time the view was created is recorded so that dismissAfterDelay can
 * keep the dialog on screen for at least three seconds before running its callback. The back
 * button runs backCallback, dismisses the dialog and logs a click event.
 */
package com.liulishuo.lingochamp.pt.dialog

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.liulishuo.ui.fragment.BaseDialogFragment
import app.appcontext.AppContext
import res.LayoutIds
import app.resourceids.StringIds
import res.ViewIds
import ums.UmsParam
import app.util2.setThrottledClickListener

class WarmUpDialogFragment : BaseDialogFragment() {

    private var enterFrom: String = ""
    /**
     * Reset in onViewCreated, so the three-second minimum counts from view creation, not from
     * construction.
     */
    private var shownAtMillis = System.currentTimeMillis()

    /**
     * Runs when the back button is tapped, before the dialog dismisses itself.
     */
    var backCallback: Runnable? = null
    private val viewCache = mutableMapOf<Int, View>()

    init {
        // Back presses and outside touches do not close the dialog; only the back button and the
        // dismiss calls below do.
        isCancelable = false
    }

    override fun onInitArguments(argument: Bundle?, savedInstanceState: Bundle?) {
        super.onInitArguments(argument, savedInstanceState)

        enterFrom = savedInstanceState?.getString(BUNDLE_ENTER_FROM) ?: ""

        setPageInfo("pt", "pt_warmup1_load", UmsParam("enter_from", enterFrom))
    }

    /**
     * Keeps the dialog on screen for at least 3 seconds after it was shown,
     * then dismisses it and runs [callback].
     */
    fun dismissAfterDelay(callback: () -> Unit) {
        // Example: if the dialog was shown 1200 ms ago, it waits 1800 ms more; if it was shown
        // 3500 ms ago, this gives -500, so it dismisses at once.
        val delayTimeMillis = 3000 - (System.currentTimeMillis() - shownAtMillis)
        if (delayTimeMillis <= 0) {
            dismissAllowingStateLoss()
            callback()
        } else {
            Handler(Looper.getMainLooper()).postDelayed(
                {
                    callback()
                    this@WarmUpDialogFragment.dismissAllowingStateLoss()
                },
                delayTimeMillis
            )
        }
    }

    fun showError(retryCallback: Runnable) {
        // Skips the update while the dialog is not resumed, so the error text and retry button are
        // only set on a visible dialog.
        if (!isResumed) {
            return
        }

        (getCachedView(ViewIds.tv_status) as TextView).setText(StringIds.warm_up_error)
        (getCachedView(ViewIds.tv_retry) as TextView).visibility = View.VISIBLE
        (getCachedView(ViewIds.tv_retry) as TextView).setThrottledClickListener {
            // Restores the loading text and animation before the retry starts.
            showLoading()
            retryCallback.run()
        }

        (getCachedView(ViewIds.lottie_loading) as LottieAnimationView).cancelAnimation()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // When it is restored from saved state, the dialog closes itself instead of staying on
        // screen.
        if (savedInstanceState != null) {
            dismiss()
        }

        shownAtMillis = System.currentTimeMillis()
        (getCachedView(ViewIds.iv_back) as ImageView).setThrottledClickListener {
            backCallback?.run()
            dismiss()
            doUmsAction("click_back")
        }

        (getCachedView(ViewIds.tv_tips) as TextView).text = buildString {
            append(AppContext.getString(StringIds.warm_up_tips_first))
            append("\n")
            append(AppContext.getString(StringIds.warm_up_tips_second))
        }

        showLoading()
    }

    /**
     * INVISIBLE hides the retry button but keeps its space in the layout, so the status text does
     * not shift.
     */
    private fun showLoading() {
        (getCachedView(ViewIds.tv_status) as TextView).setText(StringIds.warm_up_loading)
        (getCachedView(ViewIds.tv_retry) as TextView).visibility = View.INVISIBLE
        (getCachedView(ViewIds.lottie_loading) as LottieAnimationView).playAnimation()
    }

    override val layoutRes: Int get() = LayoutIds.fragment_warm_up_dialog

    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Returns null before the view exists or when no view has this id; a view that is found is
     * stored, so later calls skip findViewById.
     */
    fun getCachedView(id: Int): View? = viewCache[id] ?: view?.findViewById<View>(id)?.also {
        viewCache[id] = it
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops views from the destroyed hierarchy, so a new view is never served a stale one.
        clearViewCache()
    }

    companion object {

        private const val BUNDLE_ENTER_FROM = "BUNDLE_ENTER_FROM"

        fun newInstance(enterFrom: String?): WarmUpDialogFragment {
            return WarmUpDialogFragment().apply {
                val bundle = Bundle()
                // A null source is stored as an empty string.
                bundle.putString(BUNDLE_ENTER_FROM, enterFrom ?: "")
                arguments = bundle
            }
        }
    }
}
