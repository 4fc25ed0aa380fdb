/*
 * Fragment base that keeps no view or activity field: it inflates layoutRes on every onCreateView
 * and reads the host activity on each getBaseActivity call.
 */
package com.liulishuo.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

open class BaseFragmentNoLeak : AbsBaseFragment() {

    override fun getBaseActivity(): BaseActivity {
        return activity as BaseActivity
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(layoutRes, container, false)
    }
}
