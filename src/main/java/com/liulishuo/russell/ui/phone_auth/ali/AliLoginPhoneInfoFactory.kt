/*
 * Wraps a LoginPhoneInfo in an AliLoginPhoneInfo through its constructor.
 */
package com.liulishuo.russell.ui.phone_auth.ali

internal val AliLoginPhoneInfoFactory: (t: LoginPhoneInfo)->AliLoginPhoneInfo = (::AliLoginPhoneInfo)
