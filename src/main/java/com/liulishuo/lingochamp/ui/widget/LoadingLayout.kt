/*
 * A centred vertical layout holding a tip text, a retry button and a progress bar. It starts in
 * the loading state. Tapping retry returns it to loading and then calls retryCallback.
 */
package com.liulishuo.lingochamp.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import app.util2.setThrottledClickListener
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.center.IdResources
import app.center.LayoutResources

class LoadingLayout : LinearLayout {

    private val tipsTextView: TextView

    private val retryButton: View

    private val progressBar: ProgressBar

    /**
     * Runs after the layout has already switched back to loading, so the callback decides what to
     * show next.
     */
    var retryCallback: (() -> Unit)? = null

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(LayoutResources.layout_loading, this, true)
        gravity = Gravity.CENTER
        orientation = VERTICAL
        // The !! makes construction fail with a NullPointerException if the inflated layout lacks
        // any of the three ids.
        tipsTextView = findViewById(IdResources.tips_tv)!!
        retryButton = findViewById(IdResources.retry_btn)!!
        // The throttled listener limits rapid repeat taps from firing retryCallback again and
        // again.
        retryButton.setThrottledClickListener {
            showLoading()
            retryCallback?.invoke()
            SensorsDataAutoTrackHelper.trackViewOnClick(retryButton)
        }
        progressBar = findViewById(IdResources.progressbar)!!
        showLoading()
    }

    fun showLoading() {
        progressBar.visibility = View.VISIBLE
        // Also makes the whole layout visible, not just the progress bar, so calling this brings
        // back a hidden LoadingLayout.
        visibility = View.VISIBLE
        tipsTextView.visibility = View.GONE
        retryButton.visibility = View.GONE
    }
}
