/*
 * A stateless predicate that is true exactly when its argument is a RussellTrackable; null gives
 * false.
 */
package com.liulishuo.russell.ui.real_name

import com.liulishuo.russell.ui.RussellTrackable
import kotlin.jvm.internal.Lambda

object TrackableFilter:Lambda<Boolean>(1),(Any?)->Boolean{
  override fun invoke(value: Any?): Boolean = value is RussellTrackable
}
