/*
 * Opens the word detail screen for the given string, tagged with the video course source, the
 * course id and the learning-progress origin.
 */
package com.liulishuo.lingochamp.videocourse.fragment

import com.liulishuo.lingochamp.videocourse.widget.VideoCourseScrollSubtitleView
import navigation.AppNavigator

internal class SentenceLanguageAction(
    private val thisApply: VideoCourseScrollSubtitleView,
    private val fragment: VideoCourseProcessFragment
) : (String) -> Boolean {
    override fun invoke(str: String): Boolean {
        AppNavigator.getWordPlugin().openWordDetail(
            thisApply.context,
            str,
            "VIDEO_COURSE",
            fragment.courseModel.id,
            "LEARN_PROGRESS"
        )
        // Returning true tells the caller the string was handled.
        return true
    }
}
