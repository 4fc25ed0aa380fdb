/*
 * Keeps a process-wide record of live activities and of the app's foreground state. After register
 * hooks LifecycleCallbacks into the application, each created activity is appended to activities
 * and removed when destroyed, so the list stays in creation order. Start and stop callbacks adjust
 * startedCount. The first start while in background dispatches foreground through
 * ForegroundTracker, and a stop that brings the count to zero dispatches background. Every
 * callback instance reads and writes this object's shared state.
 */
package app.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import logging.AppLogger
import app.util2.isActivityDestroyed
import com.liulishuo.ui.utils.CrashlyticsHelper

/**
 * <p>
 * 用于追踪全局应用的 [Activity] 生命周期并在通知应用进入 foreground 与 background 时。
 * </p>
 */
object ActivityTracker {
    /**
     * Counts activities between onStart and onStop. For example, A starts (1), B opens over it (2)
     * and A stops (1), so the app stays in foreground.
     */
    private var startedCount = 0
    private var isInForeground = false
    val activities = ArrayList<Activity>()

    val activityCount: Int get() = activities.size

    /**
     * finish only asks each activity to close, and entries leave the list later in
     * onActivityDestroyed.
     */
    fun finishAll() {
        for (activity in activities) {
            activity.finish()
        }
    }

    /**
     * Searches from the oldest created activity and returns null if the list is empty or all
     * entries are destroyed.
     */
    fun findFirstVisibleActivity(): Activity? {
        return activities.find { !it.isActivityDestroyed() }
    }

    /**
     * Searches from the most recently created activity.
     */
    fun findLastVisibleActivity(): Activity? {
        return activities.findLast { !it.isActivityDestroyed() }
    }

    fun register(application: Application) {
        startedCount = 0
        isInForeground = false

        application.registerActivityLifecycleCallbacks(LifecycleCallbacks())
    }

    class LifecycleCallbacks : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
            AppLogger.d(TAG, "onActivityCreated $activity $bundle")

            CrashlyticsHelper.log("$activity onActivityCreated")
            activities.add(activity)
        }

        override fun onActivityStarted(activity: Activity) {
            AppLogger.d(TAG, "onActivityStarted $activity")

            startedCount++

            if (!isInForeground) {
                isInForeground = true
                AppLogger.d(TAG, "app enter foreground")
                ForegroundTracker.getInstance().dispatchForeground()
            }
        }

        override fun onActivityResumed(activity: Activity) {
            AppLogger.d(TAG, "onActivityResumed $activity")
        }

        override fun onActivityPaused(activity: Activity) {
            AppLogger.d(TAG, "onActivityPaused $activity")
        }

        override fun onActivityStopped(activity: Activity) {
            AppLogger.d(TAG, "onActivityStopped $activity")

            startedCount--

            if (startedCount == 0) {
                isInForeground = false
                AppLogger.d(TAG, "app enter background")
                ForegroundTracker.getInstance().dispatchBackground()
            }
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            AppLogger.d(TAG, "onActivitySaveInstanceState $activity $outState")
        }

        override fun onActivityDestroyed(activity: Activity) {
            AppLogger.d(TAG, "onActivityDestroyed $activity")

            CrashlyticsHelper.log("$activity onActivityDestroyed")
            activities.remove(activity)
        }
    }

}

private const val TAG = "LMActivityLifeCycleMonitor"
