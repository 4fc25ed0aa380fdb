/*
 * Parcelable home-page target holding a required tab, an optional source and an optional route.
 */
package com.liulishuo.flutter_center.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class HomePageModel(val tab: String, val source: String?, val pageRouteModel: PageRouteModel?) :
    Parcelable
