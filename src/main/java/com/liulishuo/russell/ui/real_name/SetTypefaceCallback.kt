/*
 * Applies the typeface it is given to the captured check box, replacing its current one.
 */
package com.liulishuo.russell.ui.real_name

import android.graphics.Typeface
import android.widget.CheckBox

internal class SetTypefaceCallback(private val box: CheckBox) :
    Function1<Typeface, Unit> {
  override fun invoke(it: Typeface) {
    box.typeface = it
  }
}
