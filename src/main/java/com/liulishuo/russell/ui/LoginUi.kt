/*
 * Extensions on Login.Companion that keep no state of their own. env reads and writes
 * NavigationActivity.env, and each register function passes its factory straight to a static
 * registration on PhoneNumberFragment or PhoneAuthActivity. Each factory is typed with that
 * fragment or activity as its receiver.
 */
package com.liulishuo.russell.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.liulishuo.russell.ClientConfig
import com.liulishuo.russell.ui.phone_auth.ali.ActionCallback
import com.liulishuo.russell.ui.phone_auth.ali.PhoneAuthActivity
import com.liulishuo.russell.ui.real_name.Login
import com.liulishuo.russell.ui.real_name.NavigationActivity
import com.liulishuo.russell.ui.real_name.PhoneNumberFragment

/**
 * Both accessors go straight to NavigationActivity.env, so a value set here is seen by every
 * reader of that field.
 */
public var Login.Companion.env: ClientConfig
    get() {
        return NavigationActivity.env
    }
    set(value) {
        NavigationActivity.env = value
    }

fun Login.Companion.registerDefaultUI(
    ui: PhoneNumberFragment.(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        savedInstanceState: Bundle?
    ) -> PhoneNumberFragment.ViewModel
) {
    PhoneNumberFragment.registerUi(ui)
}

fun Login.Companion.registerOneTapRealNameUI(
    ui: PhoneAuthActivity.(callback: ActionCallback) -> PhoneAuthActivity.PhoneAuthUI
) {
    PhoneAuthActivity.registerOneTapRealName(ui)
}

fun Login.Companion.registerOneTapUI(
    ui: PhoneAuthActivity.(callback: ActionCallback) -> PhoneAuthActivity.PhoneAuthUI
) {
    PhoneAuthActivity.registerOneTap(ui)
}
