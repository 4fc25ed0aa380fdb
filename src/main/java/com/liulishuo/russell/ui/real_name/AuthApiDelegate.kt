package com.liulishuo.russell.ui.real_name

import com.liulishuo.russell.ClientConfig
import com.liulishuo.russell.api.rxjava2.RxJava2Api
import com.liulishuo.russell.ui.env

// Takes its client configuration from Login's environment; the RxJava2Api defaults supply the rest.
class AuthApiDelegate internal constructor(outer: Login.LoginInvokeStreams) : ClientConfig by Login.env,
RxJava2Api {
}
