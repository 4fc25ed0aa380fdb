/*
 * Base fragment that ties together the hosting BaseActivity, an analytics page context, RxJava
 * disposable lifetime and lifecycle logging. setPageProperties and addUmsParams fill
 * umsActionContext; onResume sends a page view from it and applies the status bar color, and
 * cloneUmsActionContext hands out copies. The CompositeDisposable exists only from onViewCreated
 * to onDestroyView, so addDisposable outside that window neither keeps nor disposes what it is
 * given. Lifecycle callbacks log through CrashlyticsHelper and report to FragmentTrackHelper.
 */
package com.liulishuo.ui.fragment

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import androidx.annotation.CallSuper
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.analytics.UmsActionSink
import app.appcontext.AppContext
import app.res.ColorRes2
import app.res.LayoutRes
import res.ViewIds
import com.liulishuo.ui.utils.AnimationHelper
import com.liulishuo.ui.utils.BaseFragmentFactory
import com.liulishuo.ui.utils.CrashlyticsHelper
import com.liulishuo.ui.utils.DrawUtils
import com.liulishuo.ui.widget.NavigationView
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import ums.UmsParam2

abstract class AbsBaseFragment: Fragment(), UmsActionSink, DisposableContainer {
    //收集页面上的 [Disposable] 以便退出时释放
    private var compositeDisposable: CompositeDisposable? = null

    /**
     * Empty until setPageProperties runs; sendPageView reads it together with category.
     */
    private var pageName = ""
    private var category = ""
    /**
     * Holds "category", "page_name" and every param name; writing the same key again overwrites
     * it.
     */
    private val umsActionContext = HashMap<String, String>()

    open val layoutRes: Int
        get()  = LayoutRes.DEFAULT

    /**
     * Null leaves the status bar untouched in onResume, defaultStatusBarColor selects the light
     * bar, and any other color selects the dark bar with that color.
     */
    open val darkStatusBarColor: Int?
        get() = defaultStatusBarColor

    open fun setPageProperties(category: String, pageName: String, vararg params: UmsParam2) {
        this.category = category
        this.pageName = pageName

        umsActionContext["category"] = category
        umsActionContext["page_name"] = pageName

        for (up in params) {
            // A non-String value throws ClassCastException here; null is stored as "".
            umsActionContext[up.name] = up.value as String? ?: ""
        }
    }

    abstract fun getBaseActivity(): BaseActivity

    /** The hosting activity, under the names the fragments use for it. */
    open val hostActivity: BaseActivity get() = getBaseActivity()
    /**
     * Both properties are aliases that resolve to getBaseActivity().
     */
    val activity2: BaseActivity get() = getBaseActivity()
    val context2: BaseActivity get() = getBaseActivity()

    /**
     * Also true before onViewCreated and after onDestroyView, because the field is null then.
     */
    val isDisposed: Boolean
        get() = compositeDisposable?.isDisposed ?: true

    fun startActivity2(activity: Class<*>, bundle: Bundle?) {
        // Always uses request code 1, so results come back to onActivityResult with 1.
        startActivityWithRequest(activity, bundle, 1)
    }

    fun startActivityWithRequest(activity: Class<*>, bundle: Bundle?, requestCode: Int) {
        startActivityForResult(Intent().apply {
            setClass(getBaseActivity(), activity)
            bundle?.let {
                putExtras(it)
            }
        }, requestCode)
    }

    open fun replaceFragment(fragment: Fragment, addToBackStack: Boolean = true, tag: String? = null) {
        getBaseActivity().replaceFragment(fragment, addToBackStack, tag)
    }

    @CallSuper
    override fun addDisposable(disposable: Disposable?) {
        disposable ?: return
        // Dropped when the composite is null, that is, outside the view's lifetime.
        compositeDisposable?.add(disposable)
    }

    override fun cloneUmsActionContext(): HashMap<String, String> {
        // A shallow copy, so callers can change it without touching this fragment's context.
        return umsActionContext.clone() as HashMap<String, String>
    }

    fun addUmsParams(vararg params: UmsParam2) {
        for (up in params) {
            umsActionContext[up.name] = up.value as String? ?: ""
        }
    }

    open fun sendPageView() {
        sendUmsPage(pageName, category)
    }

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        CrashlyticsHelper.log("$this onCreate")

        // Set before onParseArguments, so child fragments the subclass creates or restores use
        // BaseFragmentFactory.
        childFragmentManager.fragmentFactory = BaseFragmentFactory()
        // Runs on every creation, including recreation, when savedInstanceState is non-null.
        onParseArguments(savedInstanceState, arguments)
    }

    open fun onParseArguments(savedState: Bundle?, args: Bundle?) {}

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        // view may still be null when the fragment has no view yet.
        return AnimationHelper.instance.loadAnimation(enter, nextAnim, view)
    }

    @CallSuper
    override fun onDestroy() {
        super.onDestroy()

        CrashlyticsHelper.log("$this onDestroy")
    }

    @CallSuper
    override fun onDestroyView() {
        super.onDestroyView()

        CrashlyticsHelper.log("$this onDestroyView")

        // Nulling after dispose makes isDisposed true and later addDisposable calls no-ops until
        // the next onViewCreated.
        compositeDisposable?.dispose()
        compositeDisposable = null
    }

    @SensorsDataInstrumented
    override fun onPause() {
        super.onPause()
        CrashlyticsHelper.log("$this onPause")
        FragmentTrackHelper.trackFragmentPause(this)
    }

    @CallSuper
    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()

        CrashlyticsHelper.log("$this onResume")

        // Runs on every resume, not only the first, so each return counts as a new page view.
        sendPageView()

        darkStatusBarColor?.let {
            if (it != defaultStatusBarColor) {
                getBaseActivity().setDarkStatusBar(it)
            } else {
                getBaseActivity().setLightStatusBar()
            }
        }

        FragmentTrackHelper.trackFragmentResume(this)

    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(visible: Boolean) {
        super.setUserVisibleHint(visible)

        CrashlyticsHelper.log("$this setUserVisibleHint $visible")
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, visible)
    }

    @CallSuper
    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        CrashlyticsHelper.log("$this onViewCreated")

        // Each new view gets its own composite, replacing the one cleared in onDestroyView.
        compositeDisposable = CompositeDisposable()

        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    /**
     * The action reaches the parent only when it implements UmsActionSink; otherwise it is
     * dropped, and this fragment's own context is not added.
     */
    fun forwardUmsAction(action: String, vararg params: UmsParam2) {
        (parentFragment as? UmsActionSink)?.doUmsAction(action, *params)
    }

    /**
     * Throws NullPointerException when there is no view or no view with that id.
     */
    fun <T : View> findView(@IdRes id: Int): T = view?.findViewById<T>(id)!!

    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    open fun initNavigation(@StringRes titleRes: Int,
                            leftListener: View.OnClickListener? = null,
                            rightListener: View.OnClickListener? = null,
                            rightIcon: Int = 0,
                            iconVisible: Boolean = true) {
        // Resolves the title through AppContext, then uses the String overload.
        initNavigation(AppContext.getString(titleRes),
                leftListener, rightListener, rightIcon, iconVisible)
    }

    open fun initNavigation(title: String?,
                            leftListener: View.OnClickListener? = null,
                            rightListener: View.OnClickListener? = null,
                            rightIcon: Int = 0,
                            iconVisible: Boolean = true) {
        // The layout must contain ViewIds.NAVIGATION, or findView throws.
        this.findView<NavigationView>(ViewIds.NAVIGATION).configureWithIcons(title,
                leftListener ?: View.OnClickListener {
                    // popBackStackImmediate is not allowed after state is saved, so in that case
                    // the activity is finished directly.
                    if (!isStateSaved) {
                        // With no fragment manager, the click does nothing.
                        fragmentManager?.run {
                            if (!popBackStackImmediate()) {
                                getBaseActivity().finish()
                            }
                        }
                    } else {
                        getBaseActivity().finish()
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                },rightListener,rightIcon, iconVisible)
    }

    companion object {
        /**
         * Computed once per process; below API M the legacy resource is read through DrawUtils.
         */
        val defaultStatusBarColor = when {
            Build.VERSION.SDK_INT < Build.VERSION_CODES.M -> DrawUtils.getColor(ColorRes2.STATUS_BAR_LEGACY)
            else -> ContextCompat.getColor(AppContext.getContext(), ColorRes2.STATUS_BAR)
        }
    }
}
