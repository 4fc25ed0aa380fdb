package uiutil

import android.content.res.Resources
import kotlin.math.roundToInt

/**
 * Converts pixels to density-independent pixels on this device.
 */
fun pxToDp(px: Int): Int = (px / Resources.getSystem().displayMetrics.density).roundToInt()
