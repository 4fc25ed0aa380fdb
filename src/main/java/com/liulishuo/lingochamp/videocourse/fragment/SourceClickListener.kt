package com.liulishuo.lingochamp.videocourse.fragment

import android.content.Intent
import android.net.Uri

/**
 * Tapping the player's source label ("Watch on YouTube") opens the course's video at its source.
 */
class SourceClickListener(
    private val fragment: VideoCourseDetailFragment
) : () -> Unit {
    override fun invoke() {
        fragment.doUmsAction("click_source")
        val uri = Uri.parse("https://www.youtube.com/watch?v=" + fragment.course.youtubeVideoSource.youtubeVideoId)
        fragment.startActivity(Intent(Intent.ACTION_VIEW, uri))
    }
}
