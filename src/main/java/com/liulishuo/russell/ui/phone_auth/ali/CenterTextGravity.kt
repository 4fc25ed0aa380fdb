/*
 * Extension lambda that centers a TextView's text both horizontally and vertically.
 */
package com.liulishuo.russell.ui.phone_auth.ali

import android.view.Gravity
import android.widget.TextView

internal val CenterTextGravity: TextView.() -> Unit = {
  gravity = Gravity.CENTER
}
