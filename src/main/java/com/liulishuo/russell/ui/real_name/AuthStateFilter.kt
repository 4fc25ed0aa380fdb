package com.liulishuo.russell.ui.real_name

import com.liulishuo.russell.MaybeAuthenticationResult
import io.reactivex.Single
import io.reactivex.functions.Predicate

// Lets a login attempt through only while the fragment is attached and its state is not saved.
internal class AuthStateFilter(private val outer: Login.LoginInvokeStreams) :
    Predicate<Pair<Single<MaybeAuthenticationResult>, Login.NextType>> {

    override fun test(it: Pair<Single<MaybeAuthenticationResult>, Login.NextType>): Boolean {
        // Attempts arriving while detached or after state is saved are dropped, not queued.
        return outer.outer.fragment.isAdded && !outer.outer.fragment.isStateSaved
    }
}
