/*
 * Error handler that forwards a Throwable to the activity's realNamePhoneAuthOnError method.
 */
package com.liulishuo.russell.ui.phone_auth.ali

internal val PhoneAuthErrorHandler: PhoneAuthActivity.(Throwable) -> Unit = PhoneAuthActivity::realNamePhoneAuthOnError
