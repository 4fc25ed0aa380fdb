/*
 * FrameLayout that overlays status views (a top error bar, a loading view, a full-screen error
 * state and an empty state) on content declared in XML. All four are inflated hidden in the
 * constructor, then appended after the XML children in onFinishInflate; after that, adding any
 * child throws. Each show call starts a delayed transition and then sets visibilities so the
 * overlays do not compete; retry taps in either error view go to retryCallback. Error text is
 * given directly or derived from a Throwable.
 */
package com.liulishuo.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.transition.AutoTransition
import androidx.transition.Transition
import androidx.transition.TransitionManager
import app.appcontext.AppContext
import res.DrawableIds
import app.res.LayoutRes
import app.resourceids.StringIds
import res.ViewIds
import app.util2.setThrottledClickListener
import com.liulishuo.sdk.helper.RetrofitErrorHelper

class CommonStatusLayout(context : Context, attrs : AttributeSet?)
    : FrameLayout(context, attrs) {

    /**
     * Shared by the top-bar retry view and the full-screen retry button; when null, taps do
     * nothing.
     */
    var retryCallback: (() -> Unit)? = null

    enum class ErrorMode {
        NONE, TOP_BAR, FULL_SCREEN
    }

    /**
     * Set once the overlays are appended, so addView can refuse children that would land after
     * them.
     */
    private var inflated = false

    private val topBarView : View
    private val topBarText : TextView
    private val topBarRetryView : View

    private val loadingView : View

    private val fullStateView : View

    private val errorImage : ImageView
    private val errorTitleView : TextView
    private val errorContentView : TextView
    private val errorRetryButton : Button

    private val emptyView : View

    init {
        val inflater = LayoutInflater.from(context)

        // the status views are added to the layout in [onFinishInflate]
        topBarView = inflater.inflate(LayoutRes.status_top_bar, this, false)
        topBarView.visibility = View.GONE
        topBarText = topBarView.findViewById(ViewIds.tv_content)
        topBarRetryView = topBarView.findViewById(ViewIds.tv_retry)
        topBarRetryView.setThrottledClickListener {
            retryCallback?.invoke()
        }

        loadingView = inflater.inflate(LayoutRes.status_loading, this, false)
        loadingView.visibility = View.GONE

        fullStateView = inflater.inflate(LayoutRes.status_view_error, this, false)
        fullStateView.visibility = View.GONE
        errorImage = fullStateView.findViewById(ViewIds.iv_lc_error)
        errorTitleView = fullStateView.findViewById(ViewIds.tv_lc_error_title)
        errorContentView = fullStateView.findViewById(ViewIds.tv_lc_error_content)
        errorRetryButton = fullStateView.findViewById(ViewIds.btn_lc_error_retry)
        errorRetryButton.setThrottledClickListener {
            retryCallback?.invoke()
        }

        emptyView = inflater.inflate(LayoutRes.status_empty, this, false)
        emptyView.visibility = View.GONE

        setChildrenDrawingOrderEnabled(true)
    }

    private  fun hideFullState() {
        fullStateView.visibility = View.GONE
    }

    private fun getTransition() : Transition {
        val transition = AutoTransition()
        // please keep in sync with `onFinishInflate` order
        transition.addTarget(fullStateView)
        transition.addTarget(loadingView)
        transition.addTarget(topBarView)
        return transition
    }

    /**
     * show error status as a top bar or as a full screen state, or hide both
     */
    fun showError(errorTitle : String, errorContent : String, errorModel : ErrorMode) {
        // Must run before the visibility changes below so the transition records start and end
        // states.
        TransitionManager.beginDelayedTransition(this, getTransition())

        // The empty view is not touched here, so an empty state already showing stays visible and,
        // as the last child, draws above the error views.
        loadingView.visibility = View.GONE

        when(errorModel) {
            ErrorMode.TOP_BAR -> {
                topBarView.visibility = View.VISIBLE
                topBarText.setText(errorTitle)

                fullStateView.visibility = View.GONE
            }

            ErrorMode.FULL_SCREEN -> {
                topBarView.visibility = View.GONE

                fullStateView.visibility = View.VISIBLE
                errorImage.setImageResource(DrawableIds.ic_status_error)
                errorTitleView.setText(errorTitle)
                errorContentView.setText(errorContent)
                errorRetryButton.setText(StringIds.retry)
            }

            ErrorMode.NONE -> {
                topBarView.visibility = View.GONE
                fullStateView.visibility = View.GONE
            }
        }
    }

    override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
        // The addView calls in onFinishInflate run while this is still false; it flips only after
        // the empty view is added.
        if(inflated) {
            throw IllegalStateException("cannot add view after inflate finished")
        }
        super.addView(child, index, params)
    }

    /**
     * show the error message converted from [e]
     */
    fun showErrorFromThrowable(e : Throwable?, errorModel : ErrorMode = ErrorMode.TOP_BAR) {
        // The title comes from the helper's mapping of the throwable, null included, while the
        // content is always the same string resource.
        val errorTitle = RetrofitErrorHelper.toNetworkErrorModel(e).error
        val errorContent = AppContext.getString(StringIds.vc_compound_content)
        showError(errorTitle, errorContent, errorModel)
    }

    fun showEmptyState(shouldShow : Boolean) {
        TransitionManager.beginDelayedTransition(this, getTransition())

        loadingView.visibility = View.GONE
        topBarView.visibility = View.GONE

        if (shouldShow) {
            emptyView.visibility = View.VISIBLE
            // Showing the empty state hides every other overlay; hiding it leaves the full error
            // view as it was.
            hideFullState()
        } else {
            emptyView.visibility = View.GONE
        }
    }

    // simple loading states
    fun showLoading(shouldShow : Boolean) {
        TransitionManager.beginDelayedTransition(this, getTransition())

        // Both error views are hidden whether loading is shown or not, but the empty view is left
        // alone.
        loadingView.visibility = if(shouldShow) View.VISIBLE else View.GONE
        fullStateView.visibility = View.GONE
        topBarView.visibility = View.GONE
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Order of addition sets drawing order in this FrameLayout: later overlays draw above
        // earlier ones and above all XML content.
        addView(fullStateView)
        addView(loadingView)
        addView(topBarView)

        // keep empty state always in the end
        addView(emptyView)
        inflated = true
    }
}
