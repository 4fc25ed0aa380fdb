/*
 * Supplies RxJava2Api calls that take their client configuration from Login.env, through Kotlin
 * interface delegation.
 */
package com.liulishuo.russell.ui.real_name

import com.liulishuo.russell.ClientConfig
import com.liulishuo.russell.api.rxjava2.RxJava2Api
import com.liulishuo.russell.ui.env

class AuthApiDelegate2 internal constructor(
    scope: LoginInvokeScope
) : ClientConfig by Login.env,
    RxJava2Api
