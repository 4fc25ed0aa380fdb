package com.liulishuo.russell.ui.real_name

import com.liulishuo.russell.MaybeAuthenticationResult
import io.reactivex.x_2
import je.q_2

// Lets a login attempt through only while the fragment is attached and its state is not saved.
internal class AuthStateFilter(private val outer: Login.LoginInvokeStreams) :
    q_2<Pair<x_2<MaybeAuthenticationResult>, Login.NextType>> {

    override fun test(it: Pair<x_2<MaybeAuthenticationResult>, Login.NextType>): Boolean {
        // Attempts arriving while detached or after state is saved are dropped, not queued.
        return outer.outer.fragment.isAdded && !outer.outer.fragment.isStateSaved
    }
}
