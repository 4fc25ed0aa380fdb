/*
 * Resource helpers; dpToPx scales by display density, so 10dp at density 2.0 gives 20px.
 */
package com.liulishuo.russell.ui.real_name

import android.content.res.Resources
import android.util.TypedValue

fun requireResources(resources: Resources): Resources = resources

fun Resources.dpToPx(dp: Float): Float {
    return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            this.displayMetrics
    )
}
