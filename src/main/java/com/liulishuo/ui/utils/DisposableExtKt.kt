/*
 * Extension helpers that hand a Disposable to the addDisposable() of an AbsBaseFragment or
 * BaseActivity, so the call can chain straight off a subscription.
 */
package com.liulishuo.ui.utils

import com.liulishuo.ui.fragment.AbsBaseFragment
import com.liulishuo.ui.fragment.BaseActivity
import io.reactivex.disposables.Disposable

/**
 *add disposable
 */
fun Disposable.addDisposableToFragment(baseFragment: AbsBaseFragment){
    baseFragment.addDisposable(this)
}

/**
 * add disposable
 */
fun Disposable.addDisposableToActivity(activity: BaseActivity){
    activity.addDisposable(this)
}
