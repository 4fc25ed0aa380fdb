package ext

import android.view.View
import android.view.ViewGroup

/** The direct children, in layout order. */
fun ViewGroup.getChildren(): List<View> = (0 until childCount).map { getChildAt(it) }
