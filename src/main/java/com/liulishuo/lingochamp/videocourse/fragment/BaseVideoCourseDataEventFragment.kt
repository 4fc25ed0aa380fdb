/*
 * Tracks how long a video course page is visible and active. Pause/resume and hide/show all feed
 * one counter, and the counter starts the clock when it rises above getBaseCount(). When the
 * counter falls back to the base and more than 300 ms has passed, the elapsed time is reported in
 * seconds, capped at 900. The same time is added in milliseconds to the page's stored
 * studyDuration on an IO scheduler, and then the start stamp is cleared.
 */
package com.liulishuo.lingochamp.videocourse.fragment

import android.os.SystemClock
import android.view.View
import com.liulishuo.center.utils.LearningTimeUtils
import com.liulishuo.data_event.Session
import com.liulishuo.lingochamp.videocourse.VideoCourseLogger
import com.liulishuo.lingochamp.videocourse.db.VideoCourseDB
import com.liulishuo.ui.subscriber.SilentSingleObserver
import io.reactivex.Single
import app.config3.RxSchedulers

/**
 * 记录视频课学习时长的 [BaseVideoCourseFragment]
 */
abstract class BaseVideoCourseDataEventFragment : BaseVideoCourseFragment() {

    val dataEventViewCache = mutableMapOf<Int, View>()

    /**
     * Counter level that counts as not tracking; subclasses may return a higher base.
     */
    open fun getBaseCount(): Int = 0

    // 活跃的layout数量
    private var visibleCount = 0

    /**
     * stamp and saveStudyDurationAsync must run before resume, because both read resumeTimestamp
     * and do nothing once it is 0.
     */
    protected fun stopTracking() {
        visibleCount--
        if (visibleCount == getBaseCount()) {
            // 要多短时间的学习行为上报也不需要
            if (!isStudyLongEnough()) {
                return
            }
            stamp()
            saveStudyDurationAsync()
            resume()
        }
    }

    private var resumeTimestamp: Long = 0

    /**
     * 快速划过
     */
    private fun isStudyLongEnough(): Boolean {
        // Example: started at 10000 ms and checked at 10250 ms gives 250, which is not enough, so
        // nothing is reported.
        return SystemClock.elapsedRealtime() - resumeTimestamp > 300
    }

    protected open fun startTracking() {
        // The post-increment compares the old count, so only the step from base to base+1 records
        // the start time, and nested starts keep the first stamp.
        if (visibleCount++ == getBaseCount()) {
            resumeTimestamp = SystemClock.elapsedRealtime()
        }
    }

    private fun stamp() {
        if (resumeTimestamp <= 0) {
            return
        }
        var deltaT = (SystemClock.elapsedRealtime() - resumeTimestamp) / 1000f
        // Example: 1,200,000 ms elapsed is 1200 s, which is reported as 900.
        if (deltaT > 900) {
            deltaT = 900f
        }

        //上报时长
        LearningTimeUtils.appendVideoCourseTime(
            deltaT,
            Session.LingochampSession.SessionType.VIDEO,
            Session.LingochampSession.LingochampVideoCourse(getPageName())
        )
    }

    private fun resume() {
        resumeTimestamp = 0
    }

    private fun saveStudyDurationAsync() {
        if (resumeTimestamp <= 0)
            return

        var deltaT = (SystemClock.elapsedRealtime() - resumeTimestamp) / 1000f
        if (deltaT > 900) {
            deltaT = 900f
        }

        // The read, add and update run off the caller's thread. A page with no stored row is left
        // unchanged.
        Single.create<Boolean> {
            val model = VideoCourseDB.getDatabase().dubStateDao().query(getPageName())
            if (model != null) {
                // Seconds go back to milliseconds before adding, so 12.5 s adds 12500.
                model.studyDuration += (deltaT * 1000).toLong()
                VideoCourseLogger.info(TAG, "total studyDuration: ${model.studyDuration}")
                VideoCourseDB.getDatabase().dubStateDao().update(model)
            }
        }.subscribeOn(RxSchedulers.newIO()).observeOn(RxSchedulers.newIO())
            .subscribe(DurationSaveSubscriber())
    }

    class DurationSaveSubscriber : SilentSingleObserver<Boolean>() {
        override fun onError(e: Throwable) {
            super.onError(e)
            VideoCourseLogger.debug(TAG, "save duration = ${e.message}")
        }
    }

    /**
     * Hide/show and pause/resume share one counter, so a fragment that is both resumed and shown
     * sits two above the base.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            startTracking()
        } else {
            stopTracking()
        }
    }

    override fun onPause() {
        super.onPause()
        stopTracking()
    }

    override fun onResume() {
        super.onResume()
        startTracking()
    }

    override fun clearViews() {
        this.dataEventViewCache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }

    companion object {
        private const val TAG = "BaseVideoCourseFragment"
    }
}
