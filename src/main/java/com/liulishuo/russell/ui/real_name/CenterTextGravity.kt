/*
 * Sets a TextView's gravity to Gravity.CENTER, as one stateless instance usable wherever a
 * (TextView) -> Unit is expected.
 */
package com.liulishuo.russell.ui.real_name

import android.view.Gravity
import android.widget.TextView
import kotlin.jvm.internal.Lambda

internal object CenterTextGravity:Lambda<Unit>(1),(TextView)->Unit{
  override fun invoke(textView: TextView) { textView.gravity = Gravity.CENTER }
}
