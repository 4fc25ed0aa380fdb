/*
 * Adds arr(), which composes a Json getter with Json.Arr to read a list.
 */
package com.liulishuo.russell.internal.optics.json

import com.liulishuo.russell.internal.optics.WGetter
import com.liulishuo.russell.internal.optics.composeGetters

fun <A> WGetter<in A, out Json>.arr(): WGetter<A, List<*>> = (this as WGetter<A, Json>).composeGetters(Json.Arr)
