/*
 * Provides a base activity that keeps an analytics context map, collects Rx disposables until
 * destruction, sets the status bar colour and text shade on resume, and wraps navigation-bar,
 * activity-launch and fragment transactions. onCreate sets the fragment factory, inflates the
 * layout from getLayoutId() or calls initDataBinding() when it is 0, and then calls initData and
 * initView in that order. Subclasses fill the map through setCommonParams, addCommonParams or
 * initUmsContext, and cloneUmsActionContext hands out copies of it.
 */
package com.liulishuo.ui.fragment

import app.analytics.UmsActionSink
import app.analytics.UmsManager
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.AnimRes
import androidx.annotation.AnimatorRes
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.liulishuo.ui.utils.BaseFragmentFactory
import com.liulishuo.ui.utils.FragmentSwitcher
import com.liulishuo.ui.widget.NavigationView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.appcontext.AppContext
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import res.AnimDefaults
import res.LayoutIds
import app.res.UiLog
import res.ViewIds
import ums.UmsParam2

open class BaseActivity : AppCompatActivity(), UmsActionSink, DisposableContainer {

    /**
     * Holds the inflated layout, or stays null when getLayoutId() returns 0.
     */
    var mContentView: View? = null

    lateinit var mContext: BaseActivity

    private var disposables: CompositeDisposable? = null

    /**
     * Key/value context for analytics; every value is stored as a String.
     */
    private val umsContext = HashMap<String, String>()
    private var pageName: String = ""
    private var category: String = ""

    open fun getLayoutId(): Int = LayoutIds.activity_base

    open val rootViewId: Int get() = ViewIds.root_view

    open val statusBarColor: Int? get() = AbsBaseFragment.defaultStatusBarColor

    /**
     * True only while super.onCreate runs on API 26, where getApplicationInfo then reports
     * targetSdkVersion O.
     */
    private var compatTargetSdk26: Boolean = false

    override fun getApplicationInfo(): ApplicationInfo {
        return if (compatTargetSdk26) {
            // Builds a copy of the info, so the framework's own ApplicationInfo keeps its real
            // target SDK.
            ApplicationInfo(super.getApplicationInfo()).apply {
                targetSdkVersion = Build.VERSION_CODES.O
            }
        } else {
            super.getApplicationInfo()
        }
    }

    /**
     * Replaces the whole map, which also drops the category and page_name keys set by
     * initUmsContext.
     */
    open fun setCommonParams(umsMap: Map<String, String>) {
        umsContext.clear()
        umsContext.putAll(umsMap)
    }

    open fun addCommonParams(vararg params: UmsParam2) {
        params.forEach {
            // A null value becomes "", and a value that is not a String makes the cast throw.
            umsContext[it.name] = it.value as String? ?: ""
        }
    }

    protected fun addUmsContext(vararg params: UmsParam2) {
        params.forEach {
            umsContext[it.name] = it.value as String? ?: ""
        }
    }

    /**
     * Params are written after the two fixed keys, so a param named "category" overwrites the
     * category just set.
     */
    open fun initUmsContext(category: String, pageName: String, vararg params: UmsParam2) {
        this.category = category
        this.pageName = pageName
        umsContext["category"] = category
        umsContext["page_name"] = pageName
        params.forEach {
            umsContext[it.name] = it.value as String? ?: ""
        }
    }

    override fun cloneUmsActionContext(): HashMap<String, String> {
        // Returns a shallow copy, so callers can add keys without changing this activity's
        // context.
        return umsContext.clone() as HashMap<String, String>
    }

    override fun addDisposable(disposable: Disposable?) {
        // Null is ignored, and the composite is created lazily on the first real disposable.
        disposable ?: return
        disposables = (disposables ?: CompositeDisposable()).apply {
            add(disposable)
        }
    }

    override fun finish() {
        // Skips a second finish() while the activity is already finishing.
        if (!isFinishing) {
            super.finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // 在onCreate方法生命周期之前应该先设置属性，然后还原属性值
        compatTargetSdk26 = Build.VERSION.SDK_INT == Build.VERSION_CODES.O
        // Must be set before super.onCreate so that fragments restored from savedInstanceState are
        // created by this factory.
        supportFragmentManager.fragmentFactory = BaseFragmentFactory()
        super.onCreate(savedInstanceState)
        // Reset right after super.onCreate so later getApplicationInfo calls return the real
        // target SDK.
        compatTargetSdk26 = false
        mContext = this
        UiLog.logWarning(this, "BaseActivity onCreate")

        getLayoutId().let { layoutId ->
            if (layoutId != 0) {
                // Passing the content view as parent with attachToRoot false lets the root's
                // layout params be resolved without attaching it twice.
                mContentView = LayoutInflater.from(this).inflate(
                    layoutId, findViewById(android.R.id.content), false
                )
                setContentView(mContentView)
            } else {
                initDataBinding()
            }
        }
        // initData runs before initView, so views can rely on data read from the intent extras.
        initData(savedInstanceState, intent.extras)
        initView()
    }

    open fun initData(savedInstanceState: Bundle?, extras: Bundle?) {
    }

    open fun initDataBinding() {
    }

    open fun initView() {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes everything registered through addDisposable, and the field is cleared
        // afterwards.
        disposables?.dispose()
        disposables = null
    }

    override fun onPause() {
        super.onPause()
        UmsManager.initialize(mContext)
    }

    override fun onResume() {
        super.onResume()
        UmsManager.shutdown(mContext)
        sendUmsPage(pageName, category)
        // A null colour leaves the status bar untouched, the default colour gives dark text, and
        // any other colour gives light text.
        val color = statusBarColor
        if (color != null) {
            if (color != AbsBaseFragment.defaultStatusBarColor) {
                setDarkStatusBar(color)
            } else {
                setLightStatusBar()
            }
        }
    }

    /**
     * 修改状态栏颜色，仅在5.0及以上版本生效
     */
    private fun updateStatusBarColor(@ColorInt color: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Inside apply, statusBarColor resolves to the Window property, not this activity's
            // read-only val.
            window.apply {
                // 由窗口绘制系统栏背景
                addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                // 状态栏颜色
                statusBarColor = color
            }
        }
    }

    /**
     * 设置深色状态栏，状态栏文本为浅色
     *
     * @param color 状态栏颜色值
     */
    fun setDarkStatusBar(color: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 清除浅色状态栏标记，显示浅色字体图标
            mContext.window.decorView.apply {
                // Clears only the light-status-bar bit with and/inv and keeps the other visibility
                // flags.
                systemUiVisibility =
                    systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            }
        }
        updateStatusBarColor(color)
    }

    /**
     * 设置浅色状态栏，状态栏文本为深色
     *
     * @param color 状态栏颜色值，为空时使用默认颜色
     */
    fun setLightStatusBar(color: Int? = null) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 显示深色字体图标
            mContext.window.decorView.apply {
                // Sets the light-status-bar bit, which gives dark icons and text.
                systemUiVisibility = systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
        }
        updateStatusBarColor(color ?: AbsBaseFragment.defaultStatusBarColor)
    }

    open fun initNavigation(@StringRes title: Int, listener: View.OnClickListener? = null, hasIcon: Boolean = true) {
        initNavigation(AppContext.getString(title), listener, hasIcon)
    }

    open fun initNavigation(title: String?, listener: View.OnClickListener? = null, hasIcon: Boolean) {
        val nav = findViewById<NavigationView>(ViewIds.navigation_view)
        // Without a listener, the left button goes back and reports the click for visual tracking.
        val leftListener = listener ?: View.OnClickListener {
            onBackPressed()
            SensorsDataAutoTrackHelper.trackViewOnClick(it) // 加入可视化埋点
        }
        nav.configureWithIcons(title, leftListener, showLeft = hasIcon)
    }

    open fun setActivityResult(resultCode: Int, data: Intent) {
        this.setResult(resultCode, data)
    }

    fun launchActivity(activity: Class<*>) {
        launchActivity(activity, null)
    }

    fun launchActivity(activity: Class<*>, bundle: Bundle?) {
        // Uses request code 1, so results arrive in onActivityResult with requestCode 1.
        launchActivity(activity, bundle, 1)
    }

    fun launchActivityNeedNoResult(activity: Class<*>, bundle: Bundle?) {
        val intent = Intent()
        intent.setClass(this, activity)
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        this.startActivity(intent)
    }

    fun launchActivity(activity: Class<*>, bundle: Bundle?, requestCode: Int) {
        val intent = Intent()
        intent.setClass(this, activity)
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        startActivityForResult(intent, requestCode)
    }

    open fun addFragment(
        fragment: Fragment,
        addToBackStack: Boolean = true,
        tag: String? = null,
        @AnimatorRes @AnimRes enter: Int = AnimDefaults.ENTER,
        @AnimatorRes @AnimRes exit: Int = AnimDefaults.EXIT,
        @AnimatorRes @AnimRes popEnter: Int = AnimDefaults.POP_ENTER,
        @AnimatorRes @AnimRes popExit: Int = AnimDefaults.POP_EXIT
    ) {
        FragmentSwitcher.showFragment(
            supportFragmentManager,
            rootViewId,
            fragment,
            addToBackStack,
            tag,
            enter,
            exit,
            popEnter,
            popExit
        )
    }

    /**
     * Same as addFragment apart from the default animations, which slide from the bottom.
     */
    open fun addFragmentSlideBottom(
        fragment: Fragment,
        addToBackStack: Boolean = true,
        tag: String? = null,
        @AnimatorRes @AnimRes enter: Int = AnimDefaults.SLIDE_BOTTOM_ENTER,
        @AnimatorRes @AnimRes exit: Int = AnimDefaults.SLIDE_BOTTOM_EXIT,
        @AnimatorRes @AnimRes popEnter: Int = AnimDefaults.SLIDE_BOTTOM_POP_ENTER,
        @AnimatorRes @AnimRes popExit: Int = AnimDefaults.SLIDE_BOTTOM_POP_EXIT
    ) {
        FragmentSwitcher.showFragment(
            supportFragmentManager,
            rootViewId,
            fragment,
            addToBackStack,
            tag,
            enter,
            exit,
            popEnter,
            popExit
        )
    }

    open fun replaceFragment(
        fragment: Fragment,
        addToBackStack: Boolean = true,
        tag: String? = null,
        @AnimatorRes @AnimRes enter: Int = AnimDefaults.ENTER,
        @AnimatorRes @AnimRes exit: Int = AnimDefaults.EXIT,
        @AnimatorRes @AnimRes popEnter: Int = AnimDefaults.POP_ENTER,
        @AnimatorRes @AnimRes popExit: Int = AnimDefaults.POP_EXIT
    ) {
        // Does nothing if the container view is not in the current layout.
        val frameRoot = findViewById<ViewGroup>(rootViewId) ?: return
        if (frameRoot.childCount == 0) { // 首次添加时不传入动画参数
            FragmentSwitcher.replaceFragment(
                supportFragmentManager,
                rootViewId,
                fragment,
                addToBackStack,
                tag
            )
        } else {
            FragmentSwitcher.replaceFragment(
                supportFragmentManager,
                rootViewId,
                fragment,
                addToBackStack,
                tag,
                enter,
                exit,
                popEnter,
                popExit
            )
        }
    }

    companion object
}
