/*
 * Base for the app's dialogs: it inflates a layout into a frameless dialog, sizes the window in
 * onStart from the width and height flags saved by showWithOptions, and can fade the content in
 * when attached and out before dismissing. An analytics context map, filled by setPageInfo and
 * addUmsParams, is copied into the route recorded on each resume and into actions recorded through
 * doUmsAction. Rx disposables added while the view exists are disposed in onDestroyView.
 * Subclasses supply the layout and flags through open properties and set up views in
 * onContentViewCreated, which runs inside onCreateView before onViewCreated.
 */
package com.liulishuo.ui.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.annotation.IdRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import app.analytics.UmsManager
import app.res.LayoutRes
import app.res.StringIds2
import app.res.UiLog

import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import ums.UmsParam

open class BaseDialogFragment : DialogFragment() {

    /**
     * Set in onAttach by casting the host context, so the host must be a BaseActivity; reading it
     * before attach throws.
     */
    lateinit var mContext: BaseActivity

    /** The activity that shows this dialog. */
    fun hostActivity(): BaseActivity = mContext

    /**
     * Window sizing flags, stored by showWithOptions and read in onStart: true gives MATCH_PARENT
     * on that axis, false gives WRAP_CONTENT.
     */
    private var fullWidth: Boolean = false
    private var fullHeight: Boolean = false

    /**
     * Only assigned when layoutRes is nonzero, so findView and the click helpers need a
     * layout-backed dialog.
     */
    lateinit var mContentView: ViewGroup

    /**
     * Created lazily by addDisposable and set back to null in onDestroyView, so a later add starts
     * a fresh set.
     */
    private var disposables: CompositeDisposable? = null

    private var pageName: String = ""
    private var category: String = ""
    /**
     * Base analytics context keyed by parameter name; action calls work on a copy, so their own
     * params never land here.
     */
    private val umsContext = HashMap<String, String>()

    private var dismissListener: (() -> Unit)? = null

    /**
     * Fades its target from alpha 0 to 1 over 300 ms on the first attach, removing itself first so
     * a later re-attach does not replay the fade.
     */
    class FadeInAttachListener(private val target: View) : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(view: View?) {
            target.removeOnAttachStateChangeListener(this)
            target.alpha = 0f
            target.animate().alpha(1f).setDuration(300).start()
        }

        override fun onViewDetachedFromWindow(view: View?) {

        }
    }

    open val isFullScreen: Boolean
        get() = false

    /**
     * Skipped until setPageInfo gives a non-empty page name.
     */
    private fun reportPage() {
        if (!TextUtils.isEmpty(pageName)) {
            UmsManager.recordRoute(pageName, category, cloneUmsActionContext())
        }
    }

    fun setDismissListener(dismissListener: (() -> Unit)?) {
        this.dismissListener = dismissListener
    }

    open val statusBarColor: Int
        get() = Color.WHITE

    open val layoutRes: Int
        get() = LayoutRes.dialogDefault

    /**
     * Later params overwrite earlier keys, including category or page_name if a param uses those
     * names; a null value is stored as an empty string.
     */
    protected fun setPageInfo(category: String, pageName: String, vararg params: UmsParam) {
        this.category = category
        this.pageName = pageName

        umsContext["category"] = category
        umsContext["page_name"] = pageName

        for (up in params) {
            umsContext[up.name] = up.value?.toString() ?: ""
        }
    }

    /**
     * Ignored when the manager has saved its state or already holds a fragment with this tag,
     * which keeps one dialog per tag; the size flags are stored only when the dialog is really
     * shown.
     */
    open fun showWithOptions(manager: FragmentManager, tag: String?, fullWidth: Boolean, fullHeight: Boolean) {
        if (!manager.isStateSaved && manager.findFragmentByTag(tag) == null) {
            this.fullWidth = fullWidth
            this.fullHeight = fullHeight
            super.show(manager, tag)
        }
    }

    /**
     * A null disposable is ignored.
     */
    fun addDisposable(disposable: Disposable?) {
        if (disposable != null) {
            val ds = disposables ?: CompositeDisposable()
            ds.add(disposable)
            disposables = ds
        }
    }


    open fun onInitArguments(savedInstanceState: Bundle?, arguments: Bundle?) {

    }

    open val isAnimateDismiss: Boolean
        get() = false

    open val isDismissAnimated: Boolean
        get() = false


    open val isAnimateShow: Boolean
        get() = false

    /**
     * Returns a shallow copy so callers can add keys without changing this dialog's context.
     */
    fun cloneUmsActionContext(): HashMap<String, String> {
        return HashMap(umsContext)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context as BaseActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before setStyle, so subclasses read their arguments before any view or dialog
        // exists.
        onInitArguments(savedInstanceState, arguments)
        setStyle(DialogFragment.STYLE_NO_FRAME, StringIds2.firstStringId)
    }

    open fun onContentViewCreated() {

    }

    /**
     * With either animate flag set, the view fades to alpha 0 in 200 ms and the dialog is
     * dismissed when the fade ends; with no view it is dismissed at once. Every path ends in
     * dismissAllowingStateLoss, never the state-checked dismiss.
     */
    override fun dismiss() {
        if (isAnimateDismiss || isDismissAnimated) {
            val view = view
            val handled = view?.animate()
                    ?.alpha(0f)
                    ?.setDuration(200)
                    ?.setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            dismissAllowingStateLoss()
                        }
                    })
                    ?.run {
                        start()
                        true
                    } ?: false
            if (!handled) dismissAllowingStateLoss()
        } else {
            dismissAllowingStateLoss()
        }
    }

    /**
     * Final so every subclass gets mContentView set and onContentViewCreated called before the
     * view is returned; with layoutRes 0 the framework default view is used and neither happens.
     */
    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val layoutRes = layoutRes
        if (layoutRes != 0) {
            mContentView = inflater.inflate(layoutRes, container, false) as ViewGroup
            onContentViewCreated()
            return mContentView
        } else {
            return super.onCreateView(inflater, container, savedInstanceState)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The fade-in is added when either the show or the dismiss animation is on, so
        // isAnimateDismiss alone also fades the dialog in.
        if (this.isAnimateDismiss || this.isAnimateShow) {
            view.addOnAttachStateChangeListener(FadeInAttachListener(view))
        }

        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        // The super call creates the dialog, so the dialog and its window are only read after it.
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        if (isFullScreen) {
            val dialog = dialog
            if (dialog != null) {
                val window = dialog.window
                if (window != null) {
                    val decorView = window.decorView
                    if (decorView != null) {
                        // Adds the fullscreen layout flag to the existing flags so the content can
                        // lay out behind the status bar.
                        decorView.systemUiVisibility = decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    }
                }
            }
        }
        return inflater
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposing here ties subscriptions to the view's life rather than the fragment's.
        disposables?.dispose()
        disposables = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.invoke()
    }

    override fun onResume() {
        super.onResume()
        // Records the route on each resume, so coming back to the dialog records it again.
        reportPage()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    override fun onStart() {
        // A dialog started after state was saved is dropped straight after super.onStart, before
        // its window is sized.
        if (requireFragmentManager().isStateSaved) {
            super.onStart()
            dismissAllowingStateLoss()
            return
        }
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            val window = dialog.window
            if (window != null) {
                // For example fullWidth true and fullHeight false gives a MATCH_PARENT by
                // WRAP_CONTENT window with the dim kept; only both true clears the dim.
                window.setLayout(if (fullWidth) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT,
                        if (fullHeight) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT)
                if (fullHeight && fullWidth) {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                }
                window.statusBarColor = statusBarColor
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }

    override fun dismissAllowingStateLoss() {
        // Returns early when not added, so a second dismiss, such as a fade ending after the
        // dialog is already gone, does nothing.
        if (!isAdded) return
        super.dismissAllowingStateLoss()
    }

    /**
     * Params are laid over a copy of the context; a null value becomes an empty string.
     */
    fun doUmsAction(action: String, vararg params: UmsParam) {
        val map = cloneUmsActionContext()
        for (up in params) {
            map[up.name] = up.value?.toString() ?: ""
        }

        UiLog.logInfo(this, "doUmsAction action = $action , params = $map")
        UmsManager.recordAction(action, map)
    }

    /**
     * Unlike doUmsAction this writes into the stored context, so the params go with every later
     * route and action.
     */
    protected fun addUmsParams(vararg params: UmsParam) {
        for (up in params) {
            umsContext[up.name] = up.value?.toString() ?: ""
        }
    }

    /**
     * Needs mContentView, so it only works after onCreateView inflated a layout; the result is
     * cast to T unchecked.
     */
    open fun <T : View> findView(@IdRes id: Int): T {
        return mContentView.findViewById(id)
    }

    /** Shows the view [titleId] as the dialog's title, in bold. */
    fun setupTitleView(@IdRes titleId: Int) {
        findView<android.widget.TextView>(titleId).setTypeface(null, android.graphics.Typeface.BOLD)
    }

    /**
     * Clicks on the outer content view dismiss the dialog and then run the callback, while the
     * view with closeViewId gets its own listener.
     */
    fun closeWhenTouchOutside(@IdRes closeViewId: Int, dismissCallback: (() -> Unit)? = null) {
        mContentView.setOnClickListener { view ->
            dismiss()
            dismissCallback?.invoke()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        // Swallows clicks on this view so they do not reach the outer content view
        findView<View>(closeViewId).setOnClickListener { view ->
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    /** Makes the view [closeViewId] close the dialog; [onClose] runs after the dismiss. */
    fun bindCloseViews(@IdRes closeViewId: Int, onClose: (() -> Unit)? = null) {
        findView<View>(closeViewId).setOnClickListener { view ->
            dismiss()
            onClose?.invoke()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    /**
     * Uses the parent fragment's context copy instead of this dialog's, so the parent must be a
     * BaseFragment; only the params given here are added.
     */
    fun trackParentAction(action: String, vararg params: UmsParam) {
        val map = (parentFragment as BaseFragment).cloneUmsActionContext()
        for (up in params) {
            map[up.name] = up.value?.toString() ?: ""
        }
        UiLog.logInfo(this, "doUmsAction action = $action , params = $map")
        UmsManager.recordAction(action, map)
    }

    /**
     * The show overloads are final, so showWithOptions is the path that applies the tag check and
     * size flags; plain show leaves both flags false.
     */
    final override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
    }

    final override fun showNow(manager: FragmentManager, tag: String?) {
        super.showNow(manager, tag)
    }

    final override fun show(transaction: FragmentTransaction, tag: String?): Int {
        return super.show(transaction, tag)
    }
}
