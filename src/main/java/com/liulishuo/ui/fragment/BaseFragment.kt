/*
 * Base fragment that inflates its layout once and can keep it across view destruction: retainView
 * decides whether contentView survives onDestroyView, and onLazyInit runs from onViewCreated only
 * when onCreateView inflated a new view.
 */
package com.liulishuo.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.CallSuper

open class BaseFragment : AbsBaseFragment() {
    var contentView: ViewGroup? = null
        private set
    private var needsInit: Boolean = false
    /**
     * True before the first onViewCreated and after each onDestroyView; isViewDetached exposes it.
     */
    private var isDetached: Boolean = true
    lateinit var mContext: BaseActivity

    override fun getBaseActivity(): BaseActivity {
        return mContext
    }

    open fun retainView(): Boolean {
        return false
    }

    @CallSuper
    open fun onLazyInit() {

    }

    @CallSuper
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must be a BaseActivity, or this cast throws.
        this.mContext = context as BaseActivity
    }

    /**
     * With a retained contentView this returns the old view and leaves needsInit false, so
     * onLazyInit is skipped; with layoutRes 0 the default view is used and onLazyInit never runs.
     */
    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val layoutRes = layoutRes
        needsInit = false
        if (layoutRes != 0) {
            if (contentView == null) {
                needsInit = true
                contentView = inflater.inflate(layoutRes, container, false) as ViewGroup
            }
        } else {
            contentView = super.onCreateView(inflater, container, savedInstanceState) as ViewGroup
        }
        return contentView
    }

    @CallSuper
    override fun onDestroyView() {
        super.onDestroyView()
        isDetached = true

        if (!retainView()) contentView = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isDetached = false

        if (needsInit) {
            onLazyInit()
        }
    }

    fun isViewDetached(): Boolean {
        return isDetached
    }
}
