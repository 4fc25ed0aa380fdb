package com.liulishuo.lingochamp.videocourse.fragment

import android.view.View
import com.liulishuo.ui.fragment.BaseActivity
import com.liulishuo.ui.fragment.BaseFragment

/**
 * A screen of one video course (the dubbing screen): it knows its course, takes the back key from
 * its activity, and its page name (for study time and the dub state) is the course id.
 */
abstract class BaseVideoCourseFragment : BaseFragment() {

    override val hostActivity: BaseActivity
        get() = mContext

    abstract fun getCourseId(): String

    open fun getPageName(): String = getCourseId()

    /** The activity hands its back key here while this screen is shown. */
    open fun onBackPressed() {
        activity?.finish()
    }

    open fun clearViews() {
    }

    fun findViewById(id: Int): View? = view?.findViewById(id)
}
