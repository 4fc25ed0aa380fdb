/*
 * Delegates every ClientConfig member to Login.env and also implements PredefLoginApi, so
 * predefined login calls use that shared configuration.
 */
package com.liulishuo.russell.ui.real_name

import android.view.LayoutInflater
import com.liulishuo.russell.ClientConfig
import com.liulishuo.russell.api.predef.PredefLoginApi
import com.liulishuo.russell.ui.env

class LoginPredefProvider internal constructor(
  inflater: LayoutInflater,
  fragment: PhoneNumberFragment
) : ClientConfig by Login.env,
    PredefLoginApi
