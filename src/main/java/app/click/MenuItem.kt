/*
 * Holds a menu entry's optional text, drawable resource id and click listener.
 */
package app.click

import android.view.View
import androidx.annotation.DrawableRes

data class MenuItem(
  val text: String?,
  @DrawableRes val icon: Int?,
  val onClickListener: View.OnClickListener?
)
