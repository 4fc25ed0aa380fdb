/*
 * Combines the configuration in Login.env with the RxJava2Api calls in one object.
 */
package com.liulishuo.russell.ui.real_name

import com.liulishuo.russell.ClientConfig
import com.liulishuo.russell.api.rxjava2.RxJava2Api
import com.liulishuo.russell.ui.env

class AuthEnvDelegate : ClientConfig by Login.env, RxJava2Api
