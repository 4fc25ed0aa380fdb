/*
 * Converts dp and sp sizes to whole pixels. Each result is rounded by adding one half before
 * truncating.
 */
package com.liulishuo.brick.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.util.DisplayMetrics;

public class DensityUtil {
  public static int dpToPx(float dp) {
    // Uses the system resources, so the result follows the device screen and not any per-context
    // configuration.
    Resources resources = Resources.getSystem();
    DisplayMetrics metrics = resources.getDisplayMetrics();
    // For density 2.75 and 10 dp, this is 27.5 + 0.5 = 28 after truncation.
    return (int) (metrics.density * dp + .5f);
  }

  public static int dpToPxInt(Context context, float dp) {
    return (int) (context.getResources().getDisplayMetrics().density * dp + .5f);
  }

  public static int spToPx(Context context, float sp) {
    return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics()) + .5f);
  }
}
