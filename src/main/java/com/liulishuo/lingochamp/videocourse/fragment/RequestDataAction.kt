/*
 * Hides the detail fragment's cached error view, if one is found, and then requests the course
 * detail again.
 */
package com.liulishuo.lingochamp.videocourse.fragment

import android.view.View
import com.liulishuo.lingochamp.videocourse.ViewIds

internal class RequestDataAction(private val fragment: VideoCourseDetailFragment) : () -> Unit {
    override fun invoke() {
        fragment.findViewCached<View?>(ViewIds.errorView)?.visibility = View.INVISIBLE
        fragment.loadCourseDetail()
    }
}
