/*
 * Carries a real-name status together with a token string as one value.
 */
package com.liulishuo.russell.ui.real_name

import com.liulishuo.russell.RealName

data class BindMobileResult(val realNameStatus: RealName.Status, val token: String)
