/*
 * Provides a fragment base that builds its view from a ViewBinding when createBinding returns one,
 * and otherwise uses the parent's view. onAttach requires the host to be a BaseActivity, and
 * binding is non-null only between onCreateView and onDestroyView. afterViewCreated is called from
 * onViewCreated.
 */
package com.liulishuo.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.viewbinding.ViewBinding

open class BaseBindingFragment<VB : ViewBinding> : AbsBaseFragment() {

    var binding: VB? = null
        private set

    private var rootView: View? = null
    lateinit var mContext: BaseActivity

    override fun getBaseActivity(): BaseActivity {
        return mContext
    }

    @CallSuper
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host activity is not a BaseActivity.
        mContext = context as BaseActivity
    }

    /**
     * Final so that subclasses supply their views only through createBinding.
     */
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = createBinding(inflater, container)
        // With no binding, the parent's view must be a non-null ViewGroup, or the cast throws.
        rootView = binding?.root ?: super.onCreateView(inflater, container, savedInstanceState) as ViewGroup
        return rootView
    }

    open fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VB? {
        return null
    }

    @CallSuper
    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping both references means the view hierarchy is not kept after it is destroyed.
        rootView = null
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        afterViewCreated()
    }

    @CallSuper
    open fun afterViewCreated() {

    }

}
