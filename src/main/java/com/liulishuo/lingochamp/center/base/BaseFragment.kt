package com.liulishuo.lingochamp.center.base

import android.view.View
import rx.subscriptions.CompositeSubscription

open class BaseFragment : com.liulishuo.ui.fragment.BaseFragment() {

    private val compositeSubscription by lazy { CompositeSubscription() }

    val views = mutableMapOf<Int, View>()

    override fun onDestroy() {
        super.onDestroy()
        compositeSubscription.unsubscribe()
    }

    /**
     * The view of this id in the fragment's view, looked up once and then taken from views.
     */
    fun findCachedViewById(id: Int): View {
        return views[id] ?: requireView().findViewById<View>(id)!!.also { views[id] = it }
    }

    open fun clearViews() {
        views.clear()
    }

    /**
     * Cached views belong to the destroyed view hierarchy, so they are dropped here and rebuilt
     * with the next view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }

}
