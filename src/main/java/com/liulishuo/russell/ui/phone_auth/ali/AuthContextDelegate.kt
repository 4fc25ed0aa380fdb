/*
 * Exposes the handler's auth environment as an AuthContext that is also an AliPhoneAuthApi.
 */
package com.liulishuo.russell.ui.phone_auth.ali

import com.liulishuo.russell.AuthContext

internal class AuthContextDelegate(
  private val handler: AuthResultHandler
) : AuthContext by handler.authEnv, AliPhoneAuthApi
