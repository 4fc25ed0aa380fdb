package app.util2

import android.app.Activity

/** An activity that is finishing or destroyed can show nothing more. */
fun isActivityDestroyed(activity: Activity?): Boolean =
    activity == null || activity.isFinishing || activity.isDestroyed

val Activity.isActivityDestroyed: Boolean
    @JvmName("isActivityDestroyedProperty") get() = isActivityDestroyed(this)
