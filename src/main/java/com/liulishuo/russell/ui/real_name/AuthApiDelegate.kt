package com.liulishuo.russell.ui.real_name

import com.liulishuo.russell.ClientConfig
import com.liulishuo.russell.api.rxjava2.RxJava2Api
import com.liulishuo.russell.ui.getEnv

// Takes its client configuration from Login's environment; the RxJava2Api defaults supply the rest.
class AuthApiDelegate internal constructor(outer: Login.LoginInvokeStreams) : ClientConfig by getEnv(Login),
RxJava2Api {
}
